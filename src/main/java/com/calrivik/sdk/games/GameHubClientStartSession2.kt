/*
 * Opens a text classification session for a Compose text selection. It picks the widget type from
 * the selected text's type and stores the session on the selection object before returning it.
 */
package com.calrivik.sdk.games

import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import android.view.textclassifier.TextClassifier

import androidx.compose.foundation.text.selection.PlatformSelectionBehaviorsImpl

class GameHubClientStartSession2 {
    suspend fun classifySelection(impl: PlatformSelectionBehaviorsImpl): TextClassifier? {
        val context = impl.context
        val selectedTextType = impl.selectedTextType
        val textClassificationManager =
            context.getSystemService(TextClassificationManager::class.java)
        // Ordinal 0 maps to an edit-text widget and 1 to a text view. Any other ordinal throws.
        val type = when (selectedTextType.ordinal) {
            0 -> TextClassifier.WIDGET_TYPE_EDITTEXT
            1 -> TextClassifier.WIDGET_TYPE_TEXTVIEW
            else -> throw NoWhenBranchMatchedException()
        }
        val textClassificationContext =
            TextClassificationContext.Builder(context.packageName, type).build()
        val textClassifier =
            textClassificationManager.createTextClassificationSession(textClassificationContext)
        // The caller and impl end up holding the same session.
        impl.textClassificationSession = textClassifier
        return textClassifier
    }
}
