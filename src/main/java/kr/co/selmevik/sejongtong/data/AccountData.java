/*
 * Holds one signed-in member's profile, device details and feature flags in memory, and the
 * constructor resets every field to zero, empty text or false through init. Login state depends on
 * the member sequence alone, so setMemberSeq effectively logs in and setLogOffState logs out while
 * the other fields keep their values. The share-master getters fall back to the member sequence
 * when no share master is set. The list-banner pay flag falls back to the pay flag until it has
 * been set on its own.
 */
package kr.co.selmevik.sejongtong.data;

public class AccountData {
    private int result;
    private int iMemberSeq;
    private int iShareMstSeq;
    private String cRoleType;
    private String mobileNo;
    private String mobileIMEI;
    private String mobileGCMID;
    private String mobileIP;
    private String privateTelNo;
    private int n_id;
    private String n_nickname;
    private String n_name;
    private String n_email;
    private String n_age;
    private String n_gender;
    private String n_birthday;
    private String n_profile_image;
    private String n_enc_id;
    private String vcCompanyNm;
    /**
     * These flags are Boolean wrappers rather than primitives, so a setter can store null; init
     * starts all four at false.
     */
    private Boolean bPayYN;
    private Boolean bListBannerInit;
    private Boolean bListBannerPayYN; // _bListBannerPayYN 은 _payYn 값이 설정된 이후에 설정값이 사용되도록 해야한다.
    private Boolean bRealtyMenuAccessableMemberYN;


    /**
     * init runs only here, so getters return empty text, zero or false rather than null until a
     * setter stores something else.
     */
    public AccountData() {
        init();
    }

    /**
     * Zero is the logged-out value: init and setLogOffState both write it, so any nonzero member
     * sequence counts as logged in.
     */
    public boolean isLogin() {
        return iMemberSeq != 0;
    }

    /**
     * The Boolean from getBrokerYN is unboxed to boolean here, so if setBrokerYN was given null
     * this call throws NullPointerException.
     */
    public boolean isRealtyMenuAccessable() {
        return getBrokerYN();
    }

    private void init() {
        result = 0;
        iMemberSeq = 0;
        iShareMstSeq = 0;
        cRoleType = "";
        privateTelNo = "";
        mobileNo = "";
        mobileIMEI = "";
        mobileGCMID = "";
        mobileIP = "";
        n_id = 0;
        n_enc_id = "";
        n_nickname = "";
        n_name = "";
        n_email = "";
        n_age = "";
        n_gender = "";
        n_birthday = "";
        n_profile_image = "";
        vcCompanyNm = "";
        bPayYN = false;
        bListBannerInit = false;
        bListBannerPayYN = false;
        bRealtyMenuAccessableMemberYN = false;
    }

    /**
     * Only the member sequence is cleared, so name, device and flag fields from the previous
     * session stay readable until they are overwritten or a new instance replaces this one.
     */
    public void setLogOffState() {
        iMemberSeq = 0;
    }

    public String getUserCode() {
        return String.valueOf(iMemberSeq);
    }

    /**
     * Uses the share master sequence when it is nonzero and the member's own sequence otherwise:
     * member 42 with share 0 gives "42", and member 42 with share 7 gives "7". getShareMstSeq
     * applies the same rule but returns an int.
     */
    public String getMasterCode() {
        return String.valueOf(iShareMstSeq == 0 ? iMemberSeq : iShareMstSeq);
    }
    public void setShareMstSeq(int iShareMstSeq){ this.iShareMstSeq = iShareMstSeq; }
    public int getShareMstSeq() {
        return iShareMstSeq == 0 ? iMemberSeq : iShareMstSeq;
    }

    public int getResult() {
        return this.result;
    }
	public void setResult(int result) {
        this.result = result;
    }
    public int getMemberSeq() {
        return this.iMemberSeq;
    }
    public void setMemberSeq(int memberSeq) {
        this.iMemberSeq = memberSeq;
    }

    public String getName() {
        return this.n_name;
    }
    public void setName(String name) {
        this.n_name = name;
    }

    public String getNickName() {
        return this.n_nickname;
    }
    public void setNickName(String nickName) {
        this.n_nickname = nickName;
    }

    /**
     * A null company name is read back as empty text, unlike the other string getters, which
     * return null if null was stored.
     */
    public String getCompanyName() {
        return this.vcCompanyNm == null ? "" : this.vcCompanyNm;
    }
    public void setCompanyName(String companyName) {
        this.vcCompanyNm = companyName;
    }

    public int getId() {
        return this.n_id;
    }
    /**
     * The text is converted with Integer.parseInt, so null, empty or non-numeric input throws
     * NumberFormatException and the previous id stays in place.
     */
    public void setId(String id) {
        this.n_id = Integer.parseInt(id);
    }

    public String getEncId() {
        return this.n_enc_id;
    }
    public void setEncId(String encId) {
        this.n_enc_id = encId;
    }

    public String getEMail() {
        return this.n_email;
    }
    public void setEMail(String email) {
        this.n_email = email;
    }

    public String getAge() {
        return this.n_age;
    }
    public void setAge(String age) {
        this.n_age = age;
    }

    public String getGender() {
        return this.n_gender;
    }
    public void setGender(String gender) {
        this.n_gender = gender;
    }

    public String getBirthday() {
        return this.n_birthday;
    }
    public void setBirthday(String birthday) { this.n_birthday = birthday; }

    public String getProfileImage() {
        return this.n_profile_image;
    }
    public void setProfileImage(String profileImage) {
        this.n_profile_image = profileImage;
    }

    public String getRoleID() {
        return this.cRoleType;
    }
    public void setRoleID(String roleID) {
        this.cRoleType = roleID;
    }

    public String getPrivateTelNo() {
        return this.privateTelNo;
    }
    public void setPrivateTelNo(String privateTelNo) {
        this.privateTelNo = privateTelNo;
    }

    public String getMobileNo() {
        return this.mobileNo;
    }
    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getMobileIMEI() { return this.mobileIMEI; }
    public void setMobileIMEI(String mobileIMEI) { this.mobileIMEI = mobileIMEI; }

    public void setMobileGCMID(String mobileGCMID) { this.mobileGCMID = mobileGCMID; }
    public String getMobileGCMID() {
        return this.mobileGCMID;
    }

    public String getMobileIP() { return this.mobileIP; }
    public void setMobileIP(String mobileIP) { this.mobileIP = mobileIP; }

    public Boolean getPayYN() {
        return this.bPayYN;
    }
    public void setPayYN(Boolean payYn) {
        this.bPayYN = payYn;
    }

    /**
     * Until setListBannerPayYN has been called once, this returns the pay flag. For example, after
     * setPayYN(true) alone it returns true, and after setListBannerPayYN(false) it returns false
     * whatever the pay flag is.
     */
    public Boolean getListBannerPayYN() {
        return bListBannerInit ? bListBannerPayYN : bPayYN; // _bListBannerPayYN 은 _payYn 값이 설정된 이후에 설정값이 사용되도록 해야한다.
    }
    /**
     * Sets the mark that switches getListBannerPayYN to this value. Nothing in the class clears
     * the mark again, because init runs only from the constructor.
     */
    public void setListBannerPayYN(Boolean listBannerPayYN) {
        bListBannerPayYN = listBannerPayYN;
        bListBannerInit = true;
    }

	public Boolean getBrokerYN(){
		return bRealtyMenuAccessableMemberYN;
	}
	public void setBrokerYN(Boolean brokerYN){
		this.bRealtyMenuAccessableMemberYN = brokerYN;
	}
}
