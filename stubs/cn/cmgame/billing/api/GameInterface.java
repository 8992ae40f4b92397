/*
 * Plain stand-in for the mobile operator's billing SDK, which no registry serves. It bills
 * nothing: every purchase answers unpaid unless a test's own call has set it to pay. The exit
 * confirmation and the more-games notice are shown with Android's own dialog and toast.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class GameInterface {

	/** Result codes given to IPayCallback.onResult. */
	private static final int BILLING_SUCCESS = 1;
	private static final int BILLING_FAILED = 2;

	private static boolean paying = false;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	/** For tests only: whether doBilling answers paid. */
	public static void setPayingForTests(boolean pay) {
		paying = pay;
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(paying ? BILLING_SUCCESS : BILLING_FAILED, billingIndex, null);
	}

	/** Asks whether to leave the game. */
	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}

	public static void viewMoreGames(Context context) {
		Toast.makeText(context, "More games: none in this build.", Toast.LENGTH_SHORT).show();
	}
}
