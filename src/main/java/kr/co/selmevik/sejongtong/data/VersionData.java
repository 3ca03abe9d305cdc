/*
 * Holds version information as a number, a string and an update-required flag, each stored through
 * its setter.
 */
package kr.co.selmevik.sejongtong.data;

public class VersionData
{
    private int iVersion;
    private String vcVersion;
    private boolean bUpdateRequired;

    public VersionData()
    {

    }
    public int getVersionNumber() {
        return iVersion;
    }

    public void setVersionNumber(int Version) {
        this.iVersion =Version;
    }
    public String getVersionString() {
        return vcVersion;
    }

    public void setVersionString(String strVersion) {
        this.vcVersion=strVersion;
    }
    public boolean getUpdateRequired() {
        return bUpdateRequired;
    }

    /**
     * Only the exact string "1" sets the flag; "0", "Y" or "true" clear it, and null throws
     * NullPointerException.
     */
    public void setUpdateRequired(String updateRequired) {this.bUpdateRequired=(updateRequired.equals("1"));}

    public boolean checkCurrentVersionIsNewestVerson() {

        return true;
    }
}
