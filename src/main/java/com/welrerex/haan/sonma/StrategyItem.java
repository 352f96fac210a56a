/*
 * Holds one strategy entry. The full constructor keeps the icon and image URLs as given when
 * hasAbsoluteUrls is set, and otherwise prefixes them with ServerPaths.dataUrl.
 */
package com.welrerex.haan.sonma;

public class StrategyItem extends BaseItem {
    public int id;
    public int sectionId;
    public String name;
    public String imageUrl;
    public String link;
    public String iconUrl;
    public String subtitle;
    public boolean hasAbsoluteUrls;

    public StrategyItem() {
        link = "";
        imageUrl = "";
    }

    public StrategyItem(int id, int sectionId, String name, String link, String iconUrl, String imageUrl, boolean hasAbsoluteUrls) {
        this.id = id;
        this.sectionId = sectionId;
        this.name = name;
        this.link = link;
        if (hasAbsoluteUrls) {
            this.imageUrl = imageUrl;
            this.iconUrl = iconUrl;
        } else {
            // For example, section 4 with icon a.png gives dataUrl + "4/icon/a.png", and the image
            // goes under 4/image/.
            this.iconUrl = ServerPaths.dataUrl + sectionId + "/icon/" + iconUrl;
            this.imageUrl = ServerPaths.dataUrl + sectionId + "/image/" + imageUrl;
        }
        this.hasAbsoluteUrls = hasAbsoluteUrls;
    }
}
