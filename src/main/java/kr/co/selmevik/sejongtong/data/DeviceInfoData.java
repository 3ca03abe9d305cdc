/*
 * Plain holder for one device's identifying and environment values: call number, IMEI, USIM
 * serial, network and SIM operator names, IP address, app version number, OS version and a push
 * token. Setters store their argument unchanged and getters return it, with no validation or
 * conversion.
 */
package kr.co.selmevik.sejongtong.data;

public class DeviceInfoData
{
    public DeviceInfoData()
    {
    }

    private String deviceCallNo;
    public String getDeviceCallNo()
    {
        return deviceCallNo;
    }

    public void setDeviceCallNo( String deviceCallNo )
    {
        this.deviceCallNo = deviceCallNo;
    }

    private String deviceIMEI;
    public String getDeviceIMEI()
    {
        return deviceIMEI;
    }

    public void setDeviceIMEI( String deviceIMEI )
    {
        this.deviceIMEI = deviceIMEI;
    }

    private String usimSericalNo;
    public String getUsimSericalNo()
    {
        return usimSericalNo;
    }

    public void setUsimSericalNo( String usimSericalNo )
    {
        this.usimSericalNo = usimSericalNo;
    }

    private String networkOpName;
    public String getNetworkOpName()
    {
        return networkOpName;
    }

    public void setNetworkOpName( String networkOpName )
    {
        this.networkOpName = networkOpName;
    }

    private String simOpName;
    public String getSimOpName()
    {
        return simOpName;
    }

    public void setSimOpName( String simOpName )
    {
        this.simOpName = simOpName;
    }

    /**
     * The accessors use the spelling IPAddress rather than the field name.
     */
    private String ipAddress;
    public String getIPAddress()
    {
        return ipAddress;
    }

    public void setIPAddress( String ipAddress )
    {
        this.ipAddress = ipAddress;
    }

    /**
     * The only non-string field: it starts at 0, while every string field starts as null until
     * set.
     */
    private int appVersonNo = 0;
    public int getAppVersonNo()
    {
        return appVersonNo;
    }

    public void setAppVersonNo( int appVersonNo )
    {
        this.appVersonNo = appVersonNo;
    }

    private String osVersion;
    public String getOsVersion()
    {
        return osVersion;
    }

    public void setOsVersion( String osVersion )
    {
        this.osVersion = osVersion;
    }

    /**
     * Exposed as getGoogleFCMToken and setGoogleFCMToken rather than under the field name.
     */
    private String fcmToken;
    public String getGoogleFCMToken()
    {
        return fcmToken;
    }

    public void setGoogleFCMToken( String fcmToken )
    {
        this.fcmToken = fcmToken;
    }
}
