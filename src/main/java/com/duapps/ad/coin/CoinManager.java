package com.duapps.ad.coin;

public class CoinManager {
    /** The coin requests whose outcome and time are kept for retries. */
    public enum RETRY_TYPE {
        Query, Increase, ByCoinNew, ByPlayNew
    }
}
