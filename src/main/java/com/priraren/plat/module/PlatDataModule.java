/*
 * Holds the state of the phone and email verification flow that PhoneMailVfRqeust reads and writes
 * from its background tasks and callbacks. vfRequestMoudle is one request object reused across
 * calls. Code requests fill in its area code and phone or email. The final submit adds the code
 * and the old and new addresses. phone_Mail and newPhone_Mail form a pair that shifts on each
 * successful non-resend code request, so after two such requests they hold the earlier and the
 * latest address. isVfMail chooses the email or the phone branch in the request methods.
 */
package com.priraren.plat.module;

import com.priraren.plat.module.reponse.AreaCodeSelectDataResponseModule;
import com.priraren.plat.module.reponse.VfFinishResponseModule;
import com.priraren.plat.module.request.PhoneMailVfMoudle;

import java.util.ArrayList;

public class PlatDataModule {

	private ArrayList<AreaCodeSelectDataResponseModule> areaCodeSelectDataResponseModules;

	/**
	 * Starts non-null so the area code reads in acquireVfCodeFromServer and sendVfCodeToServer
	 * have an object to read before the user picks an entry.
	 */
	private AreaCodeSelectDataResponseModule selectDataResponseModule = new AreaCodeSelectDataResponseModule();

	/**
	 * Null until sendVfCodeToServer stores the parsed result of a final submit, whether it
	 * succeeded or failed.
	 */
	private VfFinishResponseModule vfFinishResponseModule;

	private PhoneMailVfMoudle vfRequestMoudle = new PhoneMailVfMoudle();

	/**
	 * Each successful code request but a resend moves the previous newPhone_Mail here. For a rebind,
	 * this holds the original address.
	 */
	private String phone_Mail = "";

	/**
	 * Set to the address of the latest successful code request, resends included.
	 */
	private String newPhone_Mail = "";

	/**
	 * When true, code requests and submits use the email endpoints, and the typed address goes
	 * into email rather than phone.
	 */
	private boolean isVfMail = false;

	public ArrayList<AreaCodeSelectDataResponseModule> getAreaCodeSelectDataResponseModules() {
		return areaCodeSelectDataResponseModules;
	}

	public String getNewPhone_Mail() {
		return newPhone_Mail;
	}

	public String getPhone_Mail() {
		return phone_Mail;
	}

	public AreaCodeSelectDataResponseModule getSelectDataResponseModule() {
		return selectDataResponseModule;
	}

	public VfFinishResponseModule getVfFinishResponseModule() {
		return vfFinishResponseModule;
	}

	public PhoneMailVfMoudle getVfRequestMoudle() {
		return vfRequestMoudle;
	}

	public boolean isVfMail() {
		return isVfMail;
	}

	public void setAreaCodeSelectDataResponseModules(ArrayList<AreaCodeSelectDataResponseModule> areaCodeSelectDataResponseModules) {
		this.areaCodeSelectDataResponseModules = areaCodeSelectDataResponseModules;
	}

	public void setNewPhone_Mail(String newPhone_Mail) {
		this.newPhone_Mail = newPhone_Mail;
	}

	public void setPhone_Mail(String phone_Mail) {
		this.phone_Mail = phone_Mail;
	}

	public void setSelectDataResponseModule(AreaCodeSelectDataResponseModule selectDataResponseModule) {
		this.selectDataResponseModule = selectDataResponseModule;
	}

	public void setVfFinishResponseModule(VfFinishResponseModule vfFinishResponseModule) {
		this.vfFinishResponseModule = vfFinishResponseModule;
	}

	public void setVfMail(boolean isVfMail) {
		this.isVfMail = isVfMail;
	}

	public void setVfRequestMoudle(PhoneMailVfMoudle vfRequestMoudle) {
		this.vfRequestMoudle = vfRequestMoudle;
	}

}
