/*
 * Runs one sign-in request. A subclass constructor first fills listenerParameters. execute then
 * picks the URLs, which are the overrides if set and otherwise the configured login URLs. It
 * builds the form from the non-null request fields plus common fields and a signature, posts
 * through the dao, and keeps the answer text. setLanguage, setPreferredUrl and setSparedUrl take
 * effect only when called before execute. getResponse returns null before execute has run and also
 * when neither URL answered.
 */
package com.talnora.platform.login.comm.execute;

import android.content.Context;
import android.text.TextUtils;

import com.talnora.core.db.EfunDatabase;
import com.talnora.core.http.HttpResponse;
import com.talnora.core.res.EfunResConfiguration;
import com.talnora.core.task.command.abstracts.EfunCommand;
import com.talnora.core.tools.EfunResourceUtil;
import com.talnora.core.tools.EfunStringUtil;
import com.talnora.platform.login.comm.bean.LoginParameters;
import com.talnora.platform.login.comm.dao.EfunBaseDao;

import java.util.HashMap;
import java.util.Map;

/**
 * A sign-in command: posts the values its constructor put in listenerParameters, with gameCode,
 * appPlatform, language, packageName, timestamp and signature = md5(appKey + gameCode +
 * timestamp), through its dao; the answer's text is kept in mResponse.
 */
public class EfunBaseCmd extends EfunCommand {

    private static final long serialVersionUID = 1L;

    /**
     * Only the request fields matter here; subclasses fill them in their constructors.
     */
    protected LoginParameters listenerParameters = new LoginParameters();
    protected String mResponse;

    /**
     * Transient, so it is not written out when the command is serialized.
     */
    private transient Context context;
    private EfunBaseDao dao;
    private String language;
    private String preferredUrl;
    private String sparedUrl;

    public EfunBaseCmd(Context context, EfunBaseDao dao) {
        this.context = context;
        this.dao = dao;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPreferredUrl(String preferredUrl) {
        this.preferredUrl = preferredUrl;
    }

    public void setSparedUrl(String sparedUrl) {
        this.sparedUrl = sparedUrl;
    }

    @Override
    public void execute() throws Exception {
        // A null or empty override falls back to the login URL configured for this context; the
        // spare URL on the next line follows the same rule.
        dao.setPreferredUrl(TextUtils.isEmpty(preferredUrl) ? EfunResConfiguration.getLoginPreferredUrl(context) : preferredUrl);
        dao.setSparedUrl(TextUtils.isEmpty(sparedUrl) ? EfunResConfiguration.getLoginSpareUrl(context) : sparedUrl);
        dao.setParams(requestParams());
        HttpResponse response = dao.getResponse();
        // With no answer, mResponse stays null rather than holding an empty string.
        mResponse = response == null ? null : response.getResult();
    }

    private Map<String, String> requestParams() {
        LoginParameters p = listenerParameters;
        // Each pair is a form key and its value; the key matches the field's own name.
        String[][] values = {
                {"userName", p.getUserName()}, {"password", p.getPassword()}, {"email", p.getEmail()},
                {"phone", p.getPhone()}, {"type", p.getType()}, {"newPassword", p.getNewPassword()},
                {"verificationCode", p.getVerificationCode()}, {"thirdPlateId", p.getThirdPlateId()},
                {"thirdPlate", p.getThirdPlate()}, {"partner", p.getPartner()}, {"platForm", p.getPlatForm()},
                {"advertisersName", p.getAdvertisersName()}, {"apps", p.getApps()},
                {"token_for_business", p.getToken_for_business()}, {"coveredThirdId", p.getCoveredThirdId()},
                {"coveredThirdPlate", p.getCoveredThirdPlate()}};
        Map<String, String> params = new HashMap<String, String>();
        for (String[] value : values) {
            // Only null is skipped, so an empty string is still posted as an empty value.
            if (value[1] != null) {
                params.put(value[0], value[1]);
            }
        }
        String gameCode = EfunResourceUtil.findStringByName(context, "efunGameCode");
        // Milliseconds since the epoch; the same text is both posted and signed.
        String timestamp = String.valueOf(System.currentTimeMillis());
        params.put("gameCode", gameCode);
        params.put("appPlatform", EfunResConfiguration.getAppPlatform(context));
        // The language override wins when it is not empty; otherwise the SDK language is sent.
        params.put("language", TextUtils.isEmpty(language) ? EfunResConfiguration.getSDKLanguage(context) : language);
        params.put("packageName", context.getPackageName());
        params.put("timestamp", timestamp);
        // The signature is computed over the app key, the gameCode and the timestamp joined with
        // no separators; for app key "k", gameCode "g" and timestamp "123" it hashes "kg123".
        params.put("signature", EfunStringUtil.toMd5(EfunResConfiguration.getAppKey(context) + gameCode + timestamp, false));
        return params;
    }

    @Override
    public String getResponse() {
        return mResponse;
    }

    /** Keeps the last login answer in Efun.db. */
    protected void saveLoginReponse(String response) {
        // An empty answer is not saved, so an earlier saved answer stays in place.
        if (!TextUtils.isEmpty(response)) {
            EfunDatabase.saveSimpleInfo(context, "Efun.db", "EFUN_LOGIN_RESPONSE", response);
        }
    }
}
