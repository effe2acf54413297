/* Stand-in for the MAF framework (stubs/maf): the device, as the container's settings describe it. */
package oracle.adf.model.datacontrols.device;

import oracle.adfmf.framework.Container;

public class DeviceManager {
    /** "NotReachable" when the device is offline (setting maf.network). */
    public String getNetworkStatus() {
        return Container.setting("maf.network", "wifi");
    }

    public String getOs() {
        return Container.os();
    }

    public double getScreenDiagonalSize() {
        return Double.parseDouble(Container.setting("maf.screen.diagonal", "5.5"));
    }

    public int getAvailableScreenHeight() {
        return Integer.parseInt(Container.setting("maf.screen.height", "640"));
    }

    public int getAvailableScreenWidth() {
        return Integer.parseInt(Container.setting("maf.screen.width", "360"));
    }

    /** Prints what the device's mail composer would be given. */
    public void sendEmail(String to, String cc, String subject, String body, String bcc, String attachments,
                          String mimeTypes) {
        Container.console.println("email: to=" + to + " cc=" + cc + " subject=" + subject + " body=" + body + " bcc=" +
                                  bcc + " attachments=" + attachments + " mimeTypes=" + mimeTypes);
    }

    /** Prints what the device's SMS composer would be given. */
    public void sendSMS(String to, String body) {
        Container.console.println("sms: to=" + to + " body=" + body);
    }
}
