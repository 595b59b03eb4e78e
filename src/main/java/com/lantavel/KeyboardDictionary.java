/*
 * Drives an in-app soft keyboard view for an activity: it builds a set of Keyboard layouts by
 * reflection from a class named after the app, shows one of them, and turns key presses into edits
 * of the focused EditText. The constructor wires a configuration listener and a
 * KeyboardActionListener into the KeyboardViewCustom, then initKeyboards creates the native,
 * shifted, symbol and English layouts and picks the starting one from Prefs. Layouts are told
 * apart by object identity, so the shift, mode-change, swipe and set...Keyboard methods all
 * compare the view's current Keyboard against these fields. Edits go to getCurrentFocus, which
 * prefers a view given through setCurrentFocussedView over the window's focused EditText.
 */
package com.lantavel;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.bddroid.android.somali.R;
import com.solrivo.android.main.utility.DictionaryUtils;
import com.solrivo.android.main.utility.Prefs;

import java.lang.reflect.InvocationTargetException;

/**
 * Holds one Keyboard object per layout; initKeyboards recreates them on every configuration
 * change, so a reference kept from before a change no longer matches these fields.
 */
public class KeyboardDictionary {

    //for fake keys
    public static final int ARABIC_1            = 65528;
    /**
     * These codes sit in the 65520–65532 range, and handleCharacter maps each one to a fixed
     * multi-character insertion instead of a single char.
     */
    public static final int ARABIC_2            = 65529;
    public static final int ARABIC_3            = 65530;
    public static final int BANGLA_1            = 65531;//shkha
    public static final int BANGLA_2            = 65532;//gja
    public static final int BANGLA_RA_FLA       = 65520;//josf ra
    public static final int BANGLA_ZA_FLA       = 65521;//josf ja
    public static final int BANGLA_REF          = 65522;//reph
    public static final int KHEMER              = 65523;
    public static final int TAMIL_1             = 65524;
    public static final int TAMIL_2             = 65525;
    public static final int TAMIL_3             = 65526;
    public static final int TAMIL_4             = 65527;

    /**
     * The view whose displayed Keyboard is compared by identity against the layout fields below.
     */
    private KeyboardViewCustom mKeyboardView;
    private Activity                mHostActivity;
    private Keyboard                englishKeyboardQwerty;
    private Keyboard                englishKeyboardQwertyShift;
    private Keyboard                latinKeyboardQwerty;
    private Keyboard                latinKeyboardQwertyShift;
    private Keyboard                latinKeyboardSymbols;
    private Keyboard                latinKeyboardSymbolsShift;
    private String                  mWordSeparators;
    /**
     * When non-null, this overrides the window focus in getCurrentFocus.
     */
    View currentFocussedView = null;

    /**
     * Every step runs inside one try, so a failure part way through is only printed and leaves the
     * later steps unapplied, such as attaching the action listener or setting the soft-input mode.
     */
    public KeyboardDictionary(Activity hostActivity, KeyboardViewCustom mKeyboardView) {
        KeyboardActionListener keyboardActionListener = new KeyboardActionListener();
        try {
            this.mHostActivity = hostActivity;
            this.mKeyboardView = mKeyboardView;

            mKeyboardView.setOnConfigurationChangeListener(new Configuration());


            Resources res = hostActivity.getResources();

            // isWordSeparator checks key codes against the characters of this string, and a match
            // routes the key through sendKey instead of handleCharacter.
            mWordSeparators = res.getString(R.string.word_separators);

            initKeyboards();
            mKeyboardView.setPreviewEnabled(false);
            mKeyboardView.setOnKeyboardActionListener(keyboardActionListener);

            // Asks the window to keep the system soft keyboard hidden, since this view supplies
            // the keys.
            hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public static Class<?> getKeyboardClass(String simplifiedAppName) throws ClassNotFoundException {
        // Only the first character is upper-cased, so "somali" resolves to
        // com.lantavel.SomaliKeyboard. An empty name throws StringIndexOutOfBoundsException.
        simplifiedAppName = simplifiedAppName.substring(0,1).toUpperCase() + simplifiedAppName.substring(1);
        return Class.forName("com.lantavel."+simplifiedAppName + "Keyboard");
    }
    /**
     * Calls the app-specific Keyboard subclass's (Context, int) constructor with the given layout
     * resource. Any of the caught reflection failures is printed and yields null, while other
     * runtime exceptions, such as a failed cast, propagate to the caller.
     */
    private static Keyboard getKeyboardObject(Activity hostActivity, String simplifiedAppName, int res){
        try {
            return (Keyboard) getKeyboardClass(simplifiedAppName).getConstructor(Context.class, int.class).newInstance(hostActivity, res);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Builds all six layouts fresh on each call. If the native qwerty layout cannot be created,
     * the method returns before building the rest or choosing a layout, so the other fields keep
     * their previous values, which are null on the first call.
     */
    private void initKeyboards() {
        String simplifiedAppName = DictionaryUtils.getSimplifiedAppName();

        latinKeyboardQwerty = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.qwerty);
        if (latinKeyboardQwerty == null) return;
        latinKeyboardQwertyShift = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.qwerty_shift);
        latinKeyboardSymbols = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.symbols);
        latinKeyboardSymbolsShift = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.symbols_shift);

        englishKeyboardQwerty = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.qwerty_english);
        englishKeyboardQwertyShift = KeyboardDictionary.getKeyboardObject(mHostActivity, simplifiedAppName, R.xml.qwerty_english_shift);


        // Both Prefs.keyboardMode and the value Prefs.getInt returns for "b27" must be 0 to start
        // on the native layout; any other value of either starts on English.
        if(Prefs.keyboardMode == 0 && Prefs.getInt(mHostActivity, DictionaryUtils.getPermissionState(), "b27")==0) {
            setBanglaKeyboard();
        }else{
            setEnglishKeyboard();
        }
    }

    /**
     * Returns the override view unchecked when one is set, so callers that cast the result to
     * EditText rely on setCurrentFocussedView being given an EditText.
     */
    public View getCurrentFocus(){
        if(currentFocussedView!=null)return currentFocussedView;
        View target = mHostActivity.getWindow().getCurrentFocus();

        // Non-EditText window focus is reported as null, so callers can cast the result after a
        // null check.
        if(target ==null)return null;
        else if(!(target instanceof EditText))return null;
        return target;
    }

    public void hideDictionaryKeyboard(){
        try {
            mKeyboardView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setBanglaKeyboard(){
        try {
            Keyboard current = mKeyboardView.getKeyboard();
            // Compares only against the unshifted native layout, so if the shifted native layout
            // is showing, it is replaced by the unshifted one.
            if(current==latinKeyboardQwerty)return;
            mKeyboardView.setKeyboard(latinKeyboardQwerty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCurrentFocussedView(View currentFocussedView) {
        this.currentFocussedView = currentFocussedView;
    }

    public void setEnglishKeyboard(){
        try {
            Keyboard current = mKeyboardView.getKeyboard();
            // As with the native layout, a shifted English layout counts as different and is
            // replaced by the unshifted one.
            if(current==englishKeyboardQwerty)return;
            mKeyboardView.setKeyboard(englishKeyboardQwerty);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * true selects English, false the native layout.
     */
    public void setKeyboard(boolean engOrBangla){
        if(engOrBangla)setEnglishKeyboard();
        else setBanglaKeyboard();
    }

    /**
     * Rebuilding creates new Keyboard objects, so the identity check in setBanglaKeyboard or
     * setEnglishKeyboard no longer matches the old displayed layout, and the new layout is set.
     */
    public class Configuration implements KeyboardViewCustom.OnConfigurationChangeListener{

        @Override
        public void onConfigurationChanged(android.content.res.Configuration configuration) {
            initKeyboards(); // re allocate keyboards on screen resizing
        }
    }

    public class KeyboardActionListener implements KeyboardView.OnKeyboardActionListener {

        /**
         * Only read by updateShiftKeyState, where any nonzero value means shifted.
         */
        int caps = 0;
        /**
         * A null focus makes the cast-and-call throw inside the try, so the exception is only
         * printed and nothing is cleared.
         */
        private void clearFocussedView() {
            try {
                ((EditText) getCurrentFocus()).setText("");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        private String getWordSeparators() {
            return mWordSeparators;
        }

        /**
         * Helper to send a character to the editor as raw key events.
         */
        private void sendKey(int keyCode) {
            // A newline dispatches Enter and then, because '\n' is below '0', is also inserted as
            // a character by the branch below.
            if (keyCode == '\n') {
                keyDownUp(KeyEvent.KEYCODE_ENTER);
            }
            // For example, '7' becomes KEYCODE_0 + 7, sent as key events. Every other code is
            // inserted as a char at the selection start without replacing any selected text.
            if(keyCode<'0' || keyCode>'9'){
                View target = getCurrentFocus();
                if (target != null) {
                    EditText targetEditText = (EditText) target;
                    Editable text = targetEditText.getText();
                    int start = targetEditText.getSelectionStart();
                    text.insert(start, String.valueOf((char) keyCode));
                }
            }else {
                // Digits are sent as their KEYCODE_0..KEYCODE_9 key events
                keyDownUp(keyCode - '0' + KeyEvent.KEYCODE_0);
            }
        }

        /**
         * Sends down then up so the EditText sees a complete key press. Each dispatch has its own
         * try, so a failed down event still lets the up event be sent.
         */
        private void keyDownUp(int keyEventCode) {
            View target = getCurrentFocus();
            if (target != null) {
                EditText targetEditText = (EditText) target;

                try {
                    targetEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
                } catch (Exception ex) {

                    ex.printStackTrace();
                }
                try {
                    targetEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        private void handleCharacter(int primaryCode) {

            View target = getCurrentFocus();
            if (target != null) {
                EditText targetEditText = (EditText) target;
                Editable text = targetEditText.getText();
                int start = targetEditText.getSelectionStart();

                // Uppercasing happens before the special-code checks below, so those checks see
                // the converted value.
                if (mKeyboardView.isShifted()) {
                    primaryCode = Character.toUpperCase(primaryCode);
                }
                // Every insert uses the same start, so each new char lands in front of the earlier
                // ones. The text ends up in reverse call order: inserting "a" then "b" at one
                // position yields "ba".
                if (BANGLA_1 == primaryCode) {
                    text.insert(start, Character.toString((char) 2487));
                    text.insert(start, Character.toString((char) 2509));
                    text.insert(start, Character.toString((char) 2453));
                } else if (BANGLA_2 == primaryCode) {
                    text.insert(start, Character.toString((char) 2462));
                    text.insert(start, Character.toString((char) 2509));
                    text.insert(start, Character.toString((char) 2460));
                } else if (BANGLA_RA_FLA == primaryCode) {
                    text.insert(start, Character.toString((char) 2480));
                    text.insert(start, Character.toString((char) 2509));
                } else if (BANGLA_ZA_FLA == primaryCode) {
                    text.insert(start, Character.toString((char) 2479));
                    text.insert(start, Character.toString((char) 2509));
                } else if (BANGLA_REF == primaryCode) {
                    text.insert(start, Character.toString((char) 2509));
                    text.insert(start, Character.toString((char) 2480));
                } else if (KHEMER == primaryCode) {
                    text.insert(start, "\u17C1\u17C7");
                } else if (TAMIL_1 == primaryCode) {
                    text.insert(start, "\u0BA4\u0BCD\u0BB0");
                } else if (TAMIL_2 == primaryCode) {
                    text.insert(start, "\u0B95\u0BCD\u0BB7");
                } else if (TAMIL_3 == primaryCode) {
                    text.insert(start, "\u0BB7\u0BCD\u0BB0");
                } else if (TAMIL_4 == primaryCode) {
                    text.insert(start, "\u0BB8\u0BCD\u0BB0\u0BC0");
                } else if (ARABIC_1 == primaryCode) {
                    text.insert(start, "لأ");
                } else if (ARABIC_2 == primaryCode) {
                    text.insert(start, "لا");
                } else if (ARABIC_3 == primaryCode) {
                    text.insert(start, "لآ");
                }else {
                    // The char cast keeps only the low 16 bits, so codes above 0xFFFF are
                    // truncated.
                    text.insert(start, Character.toString((char) primaryCode));
                }
            }
        }
        /**
         * Toggles between the members of each plain/shift pair and sets the shifted flag on both
         * the outgoing and incoming layout. If the current layout matches no field, nothing
         * changes.
         */
        private void handleShift() {
            if (mKeyboardView == null) {
                return;
            }

            Keyboard currentKeyboard = mKeyboardView.getKeyboard();
            if (currentKeyboard == latinKeyboardQwerty) {
                latinKeyboardQwerty.setShifted(true);
                mKeyboardView.setKeyboard(latinKeyboardQwertyShift);
                latinKeyboardQwertyShift.setShifted(true);
            } else if (currentKeyboard == latinKeyboardQwertyShift) {
                latinKeyboardQwertyShift.setShifted(false);
                mKeyboardView.setKeyboard(latinKeyboardQwerty);
                latinKeyboardQwerty.setShifted(false);
            } else if (currentKeyboard == latinKeyboardSymbols) {
                latinKeyboardSymbols.setShifted(true);
                mKeyboardView.setKeyboard(latinKeyboardSymbolsShift);
                latinKeyboardSymbolsShift.setShifted(true);
            } else if (currentKeyboard == latinKeyboardSymbolsShift) {
                latinKeyboardSymbolsShift.setShifted(false);
                mKeyboardView.setKeyboard(latinKeyboardSymbols);
                latinKeyboardSymbols.setShifted(false);
            } else if (currentKeyboard == englishKeyboardQwerty) {
                englishKeyboardQwerty.setShifted(true);
                mKeyboardView.setKeyboard(englishKeyboardQwertyShift);
                englishKeyboardQwertyShift.setShifted(true);
            } else if (currentKeyboard == englishKeyboardQwertyShift) {
                englishKeyboardQwertyShift.setShifted(false);
                mKeyboardView.setKeyboard(englishKeyboardQwerty);
                englishKeyboardQwerty.setShifted(false);
            }
        }
        /**
         * A code counts as a separator only if its single char occurs in mWordSeparators.
         */
        public boolean isWordSeparator(int primaryCode) {
            String separators = getWordSeparators();
            return separators.contains(String.valueOf((char) primaryCode));
        }
        /**
         * Touches the shift state only while a native qwerty layout is showing. With caps at 0 the
         * view is set unshifted.
         */
        private void updateShiftKeyState() {
            if (mKeyboardView == null) {
                return;
            }

            if (latinKeyboardQwerty == mKeyboardView.getKeyboard() || latinKeyboardQwertyShift == mKeyboardView.getKeyboard()) {
                mKeyboardView.setShifted(caps!=0);
            }
        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Without an EditText target, every key is dropped, including shift, cancel and mode
            // change.
            if(getCurrentFocus()==null)return;

            EditText inputedittext = (EditText) getCurrentFocus();
            Editable text = inputedittext.getText();
            int startCursorPos = inputedittext.getSelectionStart();

            // Separators are tested first, so a code listed in the separators string never reaches
            // the later branches, newline included.
            if (isWordSeparator(primaryCode)) {
                sendKey(primaryCode);
                updateShiftKeyState();
            } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Removes the single char before the selection start and ignores the selection
                // end. At position 0 or with no selection, nothing is removed.
                if (text != null && startCursorPos > 0) {
                    text.delete(startCursorPos - 1, startCursorPos);
                }
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                handleShift();

            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                hideDictionaryKeyboard();
            } else if(primaryCode==-13){
                // switch to the native keyboard and clear the input
                mKeyboardView.setKeyboard(latinKeyboardQwerty);
                clearFocussedView();
            } else if(primaryCode==-14 || primaryCode==-15){
                // switch to the English keyboard and clear the input
                mKeyboardView.setKeyboard(englishKeyboardQwerty);
                clearFocussedView();
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mKeyboardView.getKeyboard() != latinKeyboardSymbols && mKeyboardView.getKeyboard() != latinKeyboardSymbolsShift) {
                mKeyboardView.setKeyboard(latinKeyboardSymbols);
            } else if (primaryCode == '\n') {
                // Enter is dispatched directly here as a down/up pair with zero timestamps, rather
                // than through keyDownUp.
                inputedittext.dispatchKeyEvent(new KeyEvent(
                        0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER, 0));
                inputedittext.dispatchKeyEvent(new KeyEvent(
                        0L, 0L, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER, 0));
            } else if (primaryCode == -100) {
                // ignored key
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE && mKeyboardView != null) {
                // This branch is reached only from a symbol layout, so next is always
                // englishKeyboardQwerty. For example, symbols shift goes to English qwerty, not
                // the native layout.
                Keyboard current = mKeyboardView.getKeyboard();
                Keyboard next = current == latinKeyboardSymbols || current == latinKeyboardSymbolsShift ? englishKeyboardQwerty : latinKeyboardQwerty;
                mKeyboardView.setKeyboard(next);
                if(next==latinKeyboardSymbols){
                    next.setShifted(false);
                }
            } else {
                // Any code not matched above, including the special multi-character codes, is
                // inserted by handleCharacter.
                handleCharacter(primaryCode);
            }
        }
        @Override
        public void onText(CharSequence text) {
        }
        @Override
        public void onPress(int primaryCode) {
        }
        @Override
        public void onRelease(int primaryCode) {
        }
        @Override
        public void swipeLeft() {
            // Left and right swipes act the same, both toggling between English and native.
            handleSwipe();
        }
        @Override
        public void swipeRight() {
            handleSwipe();
        }
        @Override
        public void swipeDown() {
        }
        @Override
        public void swipeUp() {
        }
    }

    /**
     * Any non-English layout, including symbols and native shift, switches to English qwerty.
     * Either English layout switches to unshifted native qwerty.
     */
    private void handleSwipe(){
        try {
            Keyboard current = mKeyboardView.getKeyboard();
            if (current == englishKeyboardQwerty || current == englishKeyboardQwertyShift) {
                mKeyboardView.setKeyboard(latinKeyboardQwerty);
            } else {
                mKeyboardView.setKeyboard(englishKeyboardQwerty);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
