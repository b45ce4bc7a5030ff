package rhl.gopeentech.speedbrowserhighspeedinternet.Model;

/**
 * One private site as the list shows it: its title and URL.
 */
public class GPNETHECEGT_PrivateSiteListModel {
    private final String name;
    private final String url;

    public GPNETHECEGT_PrivateSiteListModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
