/* Stand-in for the MAF framework (stubs/maf): hands out the device. */
package oracle.adf.model.datacontrols.device;

public class DeviceManagerFactory {
    private static final DeviceManager DEVICE = new DeviceManager();

    public static DeviceManager getDeviceManager() {
        return DEVICE;
    }
}
