package com.rennonex.device;

/**
 * Provides access to a set of device related parameters
 */
public interface DeviceInfoSource {

    /**
     * Returns a random identifier of this installation
     * 
     * @return installation identifier
     */
    public String getInstallationId();

    /**
     * Returns the physical diagonal in inches. DeviceInfo divides the pixel count on each axis by
     * that axis's dpi and takes the hypotenuse of the two results.
     */
    public double getScreenDiagonal();

    /**
     * Get screen width from / abstracted in {@link DeviceInfoSource}
     * 
     * @return screen width
     */
    public int getScreenWidth();

    /**
     * Get screen height from / abstracted in {@link DeviceInfoSource}
     * 
     * @return screen height
     */
    public int getScreenHeight();

    /**
     * Returns a platform identifier
     * 
     * @return platform platform that is running
     */
    public String getPlatform();

    /**
     * @return true if large or larger screen device
     */
    public Boolean isLargeScreen();

    /**
     * @return true if the screen size class is exactly normal
     */
    public Boolean isNormalScreen();

    /**
     * @return true if the screen size class is smaller than large
     */
    public Boolean isSmallScreen();

    /**
     * Checks the aspect ratio (width divided by height)
     * 
     * @return true if the aspect ratio is at least 16:10
     */
    public boolean isWideScreen();

    /**
     * Return full name of the device
     * 
     * @return manufacturer in upper case followed by the model
     */
    public String getDeviceModel();

    /**
     * Return the OS version that runs on the device.
     * 
     * @return The OS version
     */
    public String getOsVersion();

    /**
     * get a device informations object :
     * <ul>
     * <li>screen width</li>
     * <li>screen height</li>
     * </ul>
     * 
     * @return a platform specific object
     */
    public Object getScreenSizeInfo();

    /**
     * @return true on a desktop platform; an Android device is not one
     */
    public boolean isDesktop();
}
