package com.talnora.os.uicallback;

/** Holds the game's callbacks for what the player does on the SDK's own pages. */
public class EfunUICallBack {

	private static EfunUICallBack instance;

	private EfunUiLogoutCallBack efunUiLogoutCallBack;

	public static EfunUICallBack getInstance() {
		if (instance == null) {
			instance = new EfunUICallBack();
		}
		return instance;
	}

	public EfunUiLogoutCallBack getEfunUiLogoutCallBack() {
		return efunUiLogoutCallBack;
	}

	public void setEfunUiLogoutCallBack(EfunUiLogoutCallBack efunUiLogoutCallBack) {
		this.efunUiLogoutCallBack = efunUiLogoutCallBack;
	}

	/** The game hears that the player left the account. */
	public interface EfunUiLogoutCallBack {
		void callback();
	}
}
