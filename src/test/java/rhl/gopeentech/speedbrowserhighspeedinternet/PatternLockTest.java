/*
 * Robolectric tests for the pattern lock in front of the private sites, driven through touch
 * events and clicks. Outcomes are read from the "Pass" shared preferences, the latest toast and
 * the next started activity. They cover storing a first pattern and confirming it, unlocking with
 * the stored pattern, the checks on the security answer, and resetting a forgotten pattern with
 * that answer. Robolectric gives each test a fresh application, so the preferences start empty
 * unless a test writes them.
 */
package rhl.gopeentech.speedbrowserhighspeedinternet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static rhl.gopeentech.speedbrowserhighspeedinternet.StartAndAdsTest.nextStarted;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {

    /**
     * Opens the same preferences file the lock screens use, so a test can check or preset their
     * keys directly.
     */
    private static SharedPreferences pass() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Pass", Context.MODE_PRIVATE);
    }

    private static GPNETHECEGT_PrivateSiteActivity lockScreen() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // lock view is laid out and has a size before draw touches it.
        return Robolectric.buildActivity(GPNETHECEGT_PrivateSiteActivity.class).setup().get();
    }

    /** Drags a finger over the given dots (0 to 8, row by row) of the lock view, then lifts it. */
    private static void draw(Activity activity, int... dots) {
        View lock = activity.findViewById(R.id.lock_view);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Each dot maps to the centre of a cell in a 3x3 grid, with column dot % 3 and row dot
            // / 3, plus half a cell. For dot 5 on a 300x300 view: column 2 and row 1, so x = 2.5 *
            // 100 = 250 and y = 1.5 * 100 = 150.
            float x = (dots[i] % 3 + 0.5f) * lock.getWidth() / 3, y = (dots[i] / 3 + 0.5f) * lock.getHeight() / 3;
            // The first dot presses down and the rest drag, so all the dots form one stroke.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
            if (i == dots.length - 1) {
                // The finger lifts at the last dot's point, so even a one-dot pattern gets its own
                // up event.
                lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private static String suggestion(Activity activity) {
        return ((TextView) activity.findViewById(R.id.txtSuggetion)).getText().toString();
    }

    @Test
    public void firstPatternIsStoredAndConfirmingItAsksForSecurityQuestion() {
        GPNETHECEGT_PrivateSiteActivity activity = lockScreen();
        assertEquals("Draw the pattern to protect your private sites", suggestion(activity));

        // With nothing stored, the first stroke is only remembered: isfirstTime turns "0" but no
        // screen starts yet.
        draw(activity, 0, 1, 2, 5);
        assertEquals("Draw an unlock pattern again to confirm", suggestion(activity));
        assertEquals("0", pass().getString("isfirstTime", "1"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same dots drawn again confirm it, and with no security question set the next screen
        // is the question screen.
        draw(activity, 0, 1, 2, 5);
        assertEquals(GPNETHECEGT_SecurityQuestionsActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void storedPatternUnlocksAndAnotherIsWrong() {
        // Marks the question as answered, so a pattern that is accepted leads to the list and not
        // to the question screen.
        pass().edit().putString("isSecurityQuestionSet", "1").commit();
        GPNETHECEGT_PrivateSiteActivity activity = lockScreen();
        // Nothing is stored yet, so this stroke becomes the pattern to confirm.
        draw(activity, 4, 0, 8);

        // the same dots in another order are another pattern
        draw(activity, 0, 4, 8);
        assertEquals("Wrong Pattern", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A new lock screen finds the stored 4, 0, 8, so it asks to unlock, and drawing it opens
        // the list.
        activity = lockScreen();
        assertEquals("Draw a pattern to unlock", suggestion(activity));
        draw(activity, 4, 0, 8);
        assertEquals(GPNETHECEGT_PrivateSitesListActivity.class.getName(), nextStarted(activity));
    }

    @Test
    public void securityAnswerIsCheckedThenSaved() {
        GPNETHECEGT_SecurityQuestionsActivity activity =
                Robolectric.buildActivity(GPNETHECEGT_SecurityQuestionsActivity.class).setup().get();
        // Each row holds the answer, its confirmation and the expected toast: empty, under ten
        // digits, and not matching; none of them may set isSecurityQuestionSet.
        String[][] refused = {
                {"", "1234567890", "Please Fill Data"},
                {"12345", "12345", "Enter 10 digit"},
                {"1234567890", "1234567891", "Confirm Mobile No not matched"}};
        for (String[] input : refused) {
            ((EditText) activity.findViewById(R.id.edtMobile)).setText(input[0]);
            ((EditText) activity.findViewById(R.id.edtConfirmMobile)).setText(input[1]);
            activity.findViewById(R.id.btnSave).performClick();
            assertEquals(input[2], ShadowToast.getTextOfLatestToast());
            assertEquals("0", pass().getString("isSecurityQuestionSet", "0"));
        }

        ((EditText) activity.findViewById(R.id.edtConfirmMobile)).setText(" 1234567890 ");
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals("1234567890", pass().getString("sequrityQuestionAnswer", ""));
        assertEquals("1", pass().getString("isSecurityQuestionSet", "0"));
        assertEquals(GPNETHECEGT_PrivateSitesListActivity.class.getName(), nextStarted(activity));
    }

    /**
     * Types into the forgot screen's field and presses its save control, then hands back the same
     * activity so the next check can use it.
     */
    private static GPNETHECEGT_ForgotPasswordActivity answer(GPNETHECEGT_ForgotPasswordActivity activity, String text) {
        ((EditText) activity.findViewById(R.id.edtForgotMobile)).setText(text);
        activity.findViewById(R.id.btnForgotSave).performClick();
        return activity;
    }

    @Test
    public void forgotPatternResetsWithTheSecurityAnswer() {
        GPNETHECEGT_PrivateSiteActivity lock = lockScreen();
        // With no security answer on file, the forgot link only shows a toast and starts nothing.
        lock.findViewById(R.id.txtForgotPass).performClick();
        assertEquals("Set Security Question", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(lock).getNextStartedActivity());

        // Presets a stored pattern and a saved answer, as if both earlier steps had been done.
        pass().edit().putString("isfirstTime", "0").putString("patternpassword", "[0, 1]")
                .putString("isSecurityQuestionSet", "1").putString("sequrityQuestionAnswer", "1234567890").commit();
        lock = lockScreen();
        lock.findViewById(R.id.txtForgotPass).performClick();
        assertEquals(GPNETHECEGT_ForgotPasswordActivity.class.getName(), nextStarted(lock));

        // the first tap passes through the loaded interstitial, the later ones check at once
        GPNETHECEGT_ForgotPasswordActivity forgot =
                Robolectric.buildActivity(GPNETHECEGT_ForgotPasswordActivity.class).setup().get();
        // Input of only spaces counts as empty.
        answer(forgot, "  ");
        assertEquals("Please Fill the data", ShadowToast.getTextOfLatestToast());
        answer(forgot, "1234567899");
        assertEquals("Security answer not matched", ShadowToast.getTextOfLatestToast());
        // A wrong answer leaves the stored pattern in force.
        assertEquals("0", pass().getString("isfirstTime", "1"));
        // The right answer clears patternpassword to "" and sets isfirstTime back to "1", so the
        // lock screen asks for a new pattern.
        answer(forgot, "1234567890");
        assertEquals(GPNETHECEGT_PrivateSiteActivity.class.getName(), nextStarted(forgot));
        assertEquals("1", pass().getString("isfirstTime", "0"));
        assertEquals("", pass().getString("patternpassword", null));
        assertEquals("Draw the pattern to protect your private sites", suggestion(lockScreen()));

        // Puts isfirstTime back to "0" so that a second reset shows again in that key; here the
        // right answer is the first tap on a new forgot screen.
        pass().edit().putString("isfirstTime", "0").commit();
        forgot = answer(Robolectric.buildActivity(GPNETHECEGT_ForgotPasswordActivity.class).setup().get(), "1234567890");
        assertEquals(GPNETHECEGT_PrivateSiteActivity.class.getName(), nextStarted(forgot));
        assertEquals("1", pass().getString("isfirstTime", "0"));
    }
}
