package com.dl.shell.scenerydispatcher.ad;

/**
 * A partner app's own texts for its scene dialog, from the cloud config's ad data.
 */
public class AdData {
    public String pkgName;
    public String contentText;
    public String buttonText;
    public String imageUrl;
    /** "usedefault" opens the store page of the package; any other URL is opened as given. */
    public String actionUrl;

    @Override
    public String toString() {
        return "pkg=" + pkgName + " content=" + contentText + " button=" + buttonText + " image=" + imageUrl + " action=" + actionUrl;
    }
}
