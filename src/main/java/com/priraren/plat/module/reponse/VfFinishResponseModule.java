/*
 * Result of the final verification submit, produced by JsonPareser.paresSendVfCodeToServer and
 * kept on PlatDataModule. On success the caller copies email into the member for email
 * verification, or phone for phone verification. String fields start empty rather than null, and
 * isFinished starts false because it has no initializer.
 */
package com.priraren.plat.module.reponse;

public class VfFinishResponseModule extends BaseResponseModule {
    private boolean isFinished;

    private boolean isGetAward = false;

    private String md5Phone = "";
    private String phone = "";
    private String email = "";
    private String encryptEmail = "";

    private boolean hasGetAward = false;// 是否已经领取了绑定手机的礼物

    public String getEmail() {
        return email;
    }

    public String getEncryptEmail() {
        return encryptEmail;
    }

    public String getMd5Phone() {
        return md5Phone;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public boolean isGetAward() {
        return isGetAward;
    }

    public boolean isHasGetAward() {
        return hasGetAward;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEncryptEmail(String encryptEmail) {
        this.encryptEmail = encryptEmail;
    }

    public void setFinished(boolean isFinished) {
        this.isFinished = isFinished;
    }

    public void setGetAward(boolean isGetAward) {
        this.isGetAward = isGetAward;
    }

    public void setHasGetAward(boolean hasGetAward) {
        this.hasGetAward = hasGetAward;
    }

    public void setMd5Phone(String md5Phone) {
        this.md5Phone = md5Phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
