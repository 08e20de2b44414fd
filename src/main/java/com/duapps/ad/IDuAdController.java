package com.duapps.ad;

public interface IDuAdController {
    void fill();

    void load();

    void setPriority(String[] priority);

    void clearCache();

    void destroy();
}
