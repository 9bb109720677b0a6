/*
 * Provides the app's Material3 scaffold and top bar, Java-callable wrappers for Text, Button,
 * TextButton and a few modifiers, an achievement banner, the Game Center screen and its backup
 * buttons. The String-titled AppScaffold picks a title style and a default back icon, then passes
 * everything to the full AppScaffold. That overload wraps each slot through lambdaImpl and hands a
 * built top bar to Scaffold. GameCenterScreen reads achievement statuses from a flow and ends with
 * the backup section, which SharedComposableLambda draws as BackupButtons. BackupButtons keeps one
 * zip file and remembered state for whether that zip exists, a pending restore confirmation and
 * the last result message.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(ExperimentalMaterial3Api::class)

package com.calrivik.library.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.Card
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.calrivik.games.sudoku.R
import com.calrivik.games.sudoku.platform.AppBackupAgent
import com.calrivik.games.sudoku.platform.SudokuAchievementsManager
import com.calrivik.library.util.Achievement
import com.calrivik.library.util.BackupHelper

import java.io.File

/**
 * CENTER makes AppTopBar use CenterAlignedTopAppBar; START uses the plain TopAppBar.
 */
enum class AppBarAlignment { START, CENTER }

/** LARGE gives the title a headline style. */
enum class AppBarSize { SMALL, LARGE }

/** A composable lambda in the form that the built Java lambdas keep. */
@Composable
private fun lambdaImpl(key: Int, block: Any): ComposableLambdaImpl =
    rememberComposableLambda(key, true, block) as ComposableLambdaImpl

/** A screen with a top bar titled title, back through onBack when it is given. */
@Composable
fun AppScaffold(
    title: String,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    alignment: AppBarAlignment = AppBarAlignment.START,
    size: AppBarSize = AppBarSize.SMALL,
    topBarContent: (@Composable () -> Unit)? = null,
    scrollBehavior: TopAppBarScrollBehavior? = null,
    navigationIcon: (@Composable () -> Unit)? = null,
    actions: @Composable () -> Unit = {},
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // SMALL, the default, uses titleLarge and LARGE uses headlineSmall, so the size affects only
    // the title text here.
    val style = if (size == AppBarSize.LARGE) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleLarge
    val titleContent: @Composable () -> Unit = { Text(title, style = style) }
    // A caller-supplied navigationIcon takes precedence. Without one, the icon comes from a
    // CallbackComposableLambda built over onBack with id 2. This overload always passes an empty
    // floating action button.
    AppScaffold(
        title = titleContent,
        modifier = modifier,
        navigationIcon = navigationIcon ?: { CallbackComposableLambda(onBack, 2.toByte())() },
        onBack = onBack,
        alignment = alignment,
        topBarContent = topBarContent,
        scrollBehavior = scrollBehavior,
        actions = actions,
        bottomBar = bottomBar,
        floatingActionButton = {},
        content = content,
    )
}

/**
 * All parameters are required here, so every slot must be supplied; the String overload above
 * fills in its defaults.
 */
@Composable
fun AppScaffold(
    title: @Composable () -> Unit,
    modifier: Modifier,
    navigationIcon: @Composable () -> Unit,
    onBack: (() -> Unit)?,
    alignment: AppBarAlignment,
    topBarContent: (@Composable () -> Unit)?,
    scrollBehavior: TopAppBarScrollBehavior?,
    actions: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    floatingActionButton: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Each slot gets its own lambdaImpl key from -1 to -4, so the four remembered lambdas stay
    // distinct. topBarContent is wrapped only when present and otherwise stays null.
    val topBar = `AppScaffoldKt$$ExternalSyntheticLambda2`(
        lambdaImpl(-1, title), lambdaImpl(-2, navigationIcon), lambdaImpl(-3, actions),
        topBarContent?.let { lambdaImpl(-4, it) }, alignment, scrollBehavior,
    )
    // The built top bar is invoked with the composer of the current composition and a changed mask
    // of 0.
    Scaffold(
        modifier = modifier,
        topBar = { topBar.invoke(currentComposer, 0) },
        bottomBar = bottomBar,
        floatingActionButton = floatingActionButton,
        content = content,
    )
}

/**
 * Lays out the bar with optional extra content directly under it; only the alignment picks which
 * Material bar is used.
 */
@Composable
fun AppTopBar(
    title: @Composable () -> Unit,
    navigationIcon: @Composable () -> Unit,
    actions: @Composable () -> Unit,
    topBarContent: (@Composable () -> Unit)?,
    alignment: AppBarAlignment,
    scrollBehavior: TopAppBarScrollBehavior?,
) {
    // The Column stacks topBarContent below the bar instead of placing it inside the bar.
    Column {
        if (alignment == AppBarAlignment.CENTER) {
            // actions is wrapped because the Material bars take a RowScope-receiver lambda and
            // this parameter has no receiver.
            CenterAlignedTopAppBar(title = title, navigationIcon = navigationIcon, actions = { actions() }, scrollBehavior = scrollBehavior)
        } else {
            TopAppBar(title = title, navigationIcon = navigationIcon, actions = { actions() }, scrollBehavior = scrollBehavior)
        }
        // When topBarContent is null, only the bar is drawn.
        topBarContent?.invoke()
    }
}

/** Back arrow; without a callback it shows disabled. */
@Composable
fun IconNavigation(onBackClick: (() -> Unit)?) {
    // When onBackClick is null the button is disabled, so a click never reaches the null callback;
    // the safe call only guards that case.
    IconButton(onClick = { onBackClick?.invoke() }, enabled = onBackClick != null) {
        // The back string serves as the accessibility description of the arrow.
        Icon(painterResource(R.drawable.arrow_back_24px), contentDescription = stringResource(R.string.back))
    }
}

/** Java-callable material3 Text; null stands for the default of its parameter. */
@JvmName("Text__4IGK_g")
@Composable
fun Text(
    text: String,
    modifier: Modifier? = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    style: TextStyle? = LocalTextStyle.current,
) {
    // A null modifier becomes the empty Modifier and a null style becomes the ambient
    // LocalTextStyle. ResultButtonLabel calls this through its fixed JVM name with every parameter
    // but the text left to its default.
    androidx.compose.material3.Text(
        text, modifier ?: Modifier, color, fontSize = fontSize, fontWeight = fontWeight, letterSpacing = letterSpacing,
        textAlign = textAlign, lineHeight = lineHeight, overflow = overflow, softWrap = softWrap,
        maxLines = maxLines, minLines = minLines, style = style ?: LocalTextStyle.current,
    )
}

/** Java-callable material3 Button; null stands for the material default. */
@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape?,
    colors: ButtonColors?,
    elevation: ButtonElevation?,
    border: BorderStroke?,
    content: @Composable RowScope.() -> Unit,
) {
    // A null shape, colours or elevation falls back to ButtonDefaults.shape, buttonColors() and
    // buttonElevation(). border is passed on unchanged, and null means no border.
    androidx.compose.material3.Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape ?: ButtonDefaults.shape,
        colors = colors ?: ButtonDefaults.buttonColors(),
        elevation = elevation ?: ButtonDefaults.buttonElevation(),
        border = border,
        content = content,
    )
}

/** Java-callable material3 TextButton; null stands for the material default. */
@Composable
fun TextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape? = null,
    colors: ButtonColors? = null,
    elevation: ButtonElevation? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // A null shape and null colours fall back to the text-button defaults. A null elevation is
    // passed on as is.
    androidx.compose.material3.TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape ?: ButtonDefaults.textShape,
        colors = colors ?: ButtonDefaults.textButtonColors(),
        elevation = elevation,
        content = content,
    )
}

/** Java-callable forms of served members whose JVM names carry an inline-class suffix. */
@JvmName("padding_3ABfNKs")
fun paddingAll(modifier: Modifier, all: Float): Modifier = modifier.padding(all.dp)

/**
 * The Float is taken as dp, so spacedBy(12f) spaces children 12.dp apart.
 */
fun spacedBy(space: Float): Arrangement.Vertical = Arrangement.spacedBy(space.dp)

/**
 * Color keeps its packed value as a ULong; toLong keeps the same 64 bits, so a Java caller can
 * rebuild the colour from them.
 */
@Composable
fun primaryColor(): Long = MaterialTheme.colorScheme.primary.value.toLong()

/** The banner over the screens for a newly unlocked achievement. */
@Composable
fun AchievementNotification(achievement: Achievement, onDismiss: () -> Unit) {
    // The banner spans the full width below the status-bar inset, with a 12.dp margin and a shadow
    // so it stands out over the screen under it.
    Surface(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(12.dp),
        color = MaterialTheme.colorScheme.primaryContainer,
        contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        shape = MaterialTheme.shapes.medium,
        shadowElevation = 6.dp,
    ) {
        // The Row centres the text column and the dismiss button vertically against each other.
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the text all the width the button leaves, which keeps the button at
            // the end.
            Column(Modifier.weight(1f)) {
                Text(stringResource(R.string.achievement_unlocked), style = MaterialTheme.typography.labelMedium)
                Text(achievement.name, style = MaterialTheme.typography.titleMedium)
                Text(achievement.description, style = MaterialTheme.typography.bodySmall)
            }
            // This TextButton is this file's wrapper, so the text-button default shape and colours
            // apply; clicking only calls onDismiss.
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.dismiss)) }
        }
    }
}

/** Each achievement with its progress of target and whether it is unlocked; the backup section below. */
@Composable
fun GameCenterScreen(agent: AppBackupAgent, achievementsManager: SudokuAchievementsManager, onBack: () -> Unit) {
    // The flow is created once per manager instead of on every recomposition; a different manager
    // gets a new flow.
    val statusFlow = remember(achievementsManager) { achievementsManager.getAchievementStatuses() }
    // Until the first emission the map is empty, so every card shows 0 progress and locked.
    val statuses by statusFlow.collectAsState(initial = emptyMap())
    AppScaffold(title = stringResource(R.string.game_center), onBack = onBack) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Cards follow the manager's achievement list; a status whose id matches no listed
            // achievement is not shown.
            for (achievement in achievementsManager.achievements) {
                val status = statuses[achievement.id]
                // Progress is capped at the target: 7 of target 5 shows 5/5, and a missing status
                // shows 0.
                val progress = minOf(status?.progress ?: 0, achievement.target)
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(12.dp)) {
                        Text(achievement.name, style = MaterialTheme.typography.titleMedium)
                        Text(achievement.description, style = MaterialTheme.typography.bodySmall)
                        // The bar fraction is progress over target; 2 of 5 fills 0.4 of it.
                        LinearProgressIndicator(progress = { progress.toFloat() / achievement.target }, modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp))
                        // An achievement counts as unlocked only when its status exists and is
                        // marked unlocked; a missing status reads locked.
                        val unlocked = stringResource(if (status?.unlocked == true) R.string.unlocked else R.string.locked)
                        Text("$progress/${achievement.target} · $unlocked · ${achievement.xpValue} XP")
                    }
                }
            }
            // The agent constructor always sets classId 0, so this draws BackupButtons over the
            // default DataStore and the sudoku_stats store; the null argument goes unread in that
            // case.
            SharedComposableLambda(agent)(null)
        }
    }
}

/**
 * Backs the named stores up into one zip in the app's files and restores them from it, after a
 * confirmation.
 */
@Composable
fun BackupButtons(
    sharedPreferences: List<String>,
    dataStores: List<String>,
    statsStores: List<String>,
    files: List<String>,
    restoreFiles: Map<String, String>?,
) {
    // The context supplies the app's files directory and is passed on to BackupHelper.
    val context = LocalContext.current
    // The backup always lives at one fixed path in filesDir, so each backup replaces the previous
    // one.
    val zip = remember(context) { File(context.filesDir, "game_center_backup.zip") }
    // Checked once when the state is first remembered; after that only a successful backup changes
    // it.
    var hasBackup by remember { mutableStateOf(zip.exists()) }
    // True while the restore confirmation dialog is shown.
    var confirmRestore by remember { mutableStateOf(false) }
    // Holds a string resource id for the last result; null shows no message.
    var message by remember { mutableStateOf<Int?>(null) }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // The backup runs synchronously inside the click handler. hasBackup and the message are
        // set only after performFullBackup returns, so an exception leaves both unchanged. use
        // closes the file stream that finish leaves open.
        OutlinedButton(onClick = {
            zip.outputStream().use { BackupHelper.performFullBackup(context, sharedPreferences, dataStores, statsStores, files, it) }
            hasBackup = true
            message = R.string.backup_done
        }) { Text(stringResource(R.string.backup)) }
        // Restore stays disabled until a zip exists and only asks for confirmation; nothing is
        // read here.
        OutlinedButton(onClick = { confirmRestore = true }, enabled = hasBackup) { Text(stringResource(R.string.restore)) }
    }
    // The message is resolved from its resource id only while one is set.
    message?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall) }
    if (confirmRestore) {
        // Confirming closes the dialog, then restores from the zip. A null restoreFiles becomes an
        // empty map, so no files entry is written back. The confirm label comes from
        // SharedComposableLambda case 19, and the dismiss button comes from a
        // CallbackComposableLambda with id 1 that clears confirmRestore.
        AlertDialog(
            onDismissRequest = { confirmRestore = false },
            text = { Text(stringResource(R.string.restore_confirm)) },
            confirmButton = {
                TextButton(onClick = {
                    confirmRestore = false
                    zip.inputStream().use { BackupHelper.performFullRestore(context, sharedPreferences, dataStores, statsStores, restoreFiles ?: emptyMap(), it) }
                    message = R.string.restore_done
                }) { SharedComposableLambda(19)(this) }
            },
            dismissButton = { CallbackComposableLambda({ confirmRestore = false }, 1.toByte())() },
        )
    }
}
