/*
 * Preference keys shared through this interface; Settings implements it so it can use the keys
 * unqualified, and it also holds the keys for the saved position of the bubble dot.
 */
package com.nordelio.bubbletranslator.utils;

public interface Constants {

    String WIZARD_SEEN_KEY              = "wizard_seen";

    String ENABLE_TRANSLATION_KEY       = "translationEnable";
    String FEEDBACK_TYPE_KEY            = "typeTranslate";

    String FROM_LANGUAGE_KEY            = "fromLanguage";
    String TO_LANGUAGE_KEY              = "toLanguage";
    String FROM_LANGUAGE_TYPE_KEY       = "from_language_type";
    String TO_LANGUAGE_TYPE_KEY         = "to_language_type";
    String HEAD_UP_NOTIFICATION         = "head_up_key";
    String HEAD_UP_FEEDBACK             = "head_up_feedback";

    String BUBBLE_DOT_VIEW_POS_X_KEY    = "bubble_dot_x";
    String BUBBLE_DOT_VIEW_POS_Y_KEY    = "bubble_dot_y";

}
