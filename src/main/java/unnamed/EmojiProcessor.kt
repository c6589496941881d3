/*
 * Loads emoji metadata on a background executor that is created on first use, classifies text
 * ranges with an Android TextClassifier while caching the last result, and fetches a font through
 * a font provider. Each method casts the untyped fields to the type it needs. load and cleanUp use
 * lockH as the monitor that guards pendingL and the executor fields. classify reads stateK as the
 * holder of the cached result and handlerI as a suspend lock. classifyAsync sends work to classify
 * through the coroutine context in targetE2, and reset writes an initial value into all eight
 * fields as holders.
 */
package unnamed

import android.app.RemoteAction
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import java.lang.invoke.VarHandle
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ThreadPoolExecutor

final class EmojiProcessor(@JvmField val __fieldType: Byte) : MetadataLoader {
  @JvmField var targetE2: Any? = null
  @JvmField var launcherF: Any? = null
  @JvmField var stateG: Any? = null
  @JvmField var lockH: Any? = null
  @JvmField var handlerI: Any? = null
  @JvmField var executorJ: Any? = null
  @JvmField var stateK: Any? = null
  @JvmField var pendingL: Any? = null

  /**
   * The callback is stored in one locked section and the task is started in a second one, and only
   * if pendingL is still set. A cleanUp that runs between the two sections therefore stops the
   * start.
   */
  override fun load(callback: LoaderCallback): Unit {
    synchronized(lockH!!) {
      pendingL = callback
    }
    synchronized(lockH!!) {
      if (pendingL != null) {
        // The executor is created once and stored in both stateK and executorJ. cleanUp shuts it
        // down through stateK and clears both fields, so a later load creates a fresh executor.
        var executor = executorJ as ThreadPoolExecutor?
        if (executor == null) {
          executor = BackgroundExecutors.create("emojiCompat")
          stateK = executor
          executorJ = executor
        }
        val task: LoaderTask = LoaderTask(8.toByte())
        task.owner = this@EmojiProcessor
        // The fence makes the write to task.owner visible before the task is handed to another
        // thread.
        VarHandle.storeStoreFence()
        executor.execute(task)
      }
    }
  }

  /**
   * The cached result is checked under the lock, the classifier runs outside the lock, and the new
   * result is stored under the lock again. Two calls running at the same time can both classify,
   * and the last store wins.
   */
  suspend fun classify(text: CharSequence, offset: Long, classifier: TextClassifier) {
    val state = this@EmojiProcessor.stateK as StateHolder
    val lock = this@EmojiProcessor.handlerI as SuspendLock
    lock.lock()
    try {
      val cachedInput = state.getValue() as ClassificationResult?
      // Skip the classifier when the same text and range were already classified
      if (cachedInput != null && TextRanges.equal(offset, cachedInput.range) && text == cachedInput.text) {
        return
      }
    } finally {
      lock.unlock()
    }
    // offset packs a start and an end, which TextRanges unpacks into the request's range.
    val request = TextClassification.Request.Builder(text, TextRanges.start(offset), TextRanges.end(offset)).setDefaultLocales(defaultLocales()).build()
    val textClassification = classifier.classifyText(request)
    val result = buildResult(text, offset, textClassification)
    lock.lock()
    try {
      state.setValue(result)
    } finally {
      lock.unlock()
    }
  }

  /**
   * Clearing pendingL stops a load that is between its two locked sections from starting a task.
   * The executor is then shut down and forgotten.
   */
  fun cleanUp(): Unit {
    synchronized(lockH!!) {
      pendingL = null
      val handler = handlerI as Handler?
      handler?.removeCallbacksAndMessages(null)
      handlerI = null
      val executor = stateK as ThreadPoolExecutor?
      executor?.shutdown()
      executorJ = null
      stateK = null
    }
  }

  /**
   * Produces exactly one drawable slot per action, so icons stays index-aligned with getActions.
   * Example: if the second of three actions hides its icon, the list is [icon0, null, icon2].
   */
  fun buildResult(text: CharSequence, offset: Long, c: TextClassification): ClassificationResult {
    val size = c.getActions().size
    val actionDrawables = ArrayList<Drawable?>(size)
    var i = 0
    while (i < size) {
      var action: RemoteAction? = c.getActions().get(i)
      // Only the first action always shows its icon
      if (i != 0 && !action!!.shouldShowIcon()) {
        action = null
      }
      val icon: Icon? = action?.getIcon()
      // Icons are loaded with the Context held in launcherF. A missing icon gives a null slot.
      val drawable = if (icon == null) null else icon.loadDrawable(launcherF as Context?)
      actionDrawables.add(drawable)
      i++
    }
    val result: ClassificationResult = ClassificationResult(2.toByte())
    result.text = text
    result.range = offset
    result.classification = c
    result.icons = actionDrawables
    // The fence publishes the result's fields before the object is returned to other threads.
    VarHandle.storeStoreFence()
    return result
  }

  /**
   * Copies the locales from lockH, in order, into a platform LocaleList.
   */
  fun defaultLocales(): LocaleList {
    val localeList = lockH as AppLocaleList
    val locales: List<Locale> = localeList.map { it.locale }
    return LocaleList(*locales.toTypedArray())
  }

  fun targetFlag(): Boolean {
    return (targetE2 as StateHolder).getValue() as Boolean
  }

  fun stateGFlag(): Boolean {
    return (stateG as StateHolder).getValue() as Boolean
  }

  fun stateKFlag(): Boolean {
    return (stateK as StateHolder).getValue() as Boolean
  }

  /**
   * Empty text and a collapsed range return before any coroutine work is done.
   */
  suspend fun classifyAsync(sequence: CharSequence, offset: Long) {
    if (sequence.length == 0 || TextRanges.isCollapsed(offset)) {
      return
    }
    val block = ClassificationBlock(sequence, this@EmojiProcessor, offset, null, 2.toByte())
    ContextSwitch.runIn(targetE2 as DispatchContext, ScopedBlock(block, this@EmojiProcessor, null, 4.toByte()))
  }

  /**
   * Restores every holder: both scales go to 1, all flags to false, the pivot to the centre (0.5,
   * 0.5) and the long value to 0.
   */
  fun reset(): Unit {
    (launcherF as FloatHolder).setFloat(1.0f)
    (targetE2 as StateHolder).setValue(false)
    (lockH as FloatHolder).setFloat(1.0f)
    (stateG as StateHolder).setValue(false)
    (executorJ as StateHolder).setValue(PivotValue.of(PivotPoints.pack(0.5f, 0.5f)))
    (handlerI as StateHolder).setValue(false)
    (pendingL as StateHolder).setValue(LongValue.of(0L))
    (stateK as StateHolder).setValue(false)
  }

  /**
   * Returns null only when the provider package is missing. A provider error or an empty font list
   * throws instead, and otherwise the first font of the first result is returned.
   */
  fun fetchFontInfo(): FontInfo? {
    val providerFontResult: FontFetchResult
    try {
      val context = targetE2 as Context?
      val providerRequest = launcherF as FontProviderRequest?
      providerFontResult = FontFetcher.fetch(context, listOf(providerRequest))
    } catch (e: PackageManager.NameNotFoundException) {
      Errors.report("provider not found", e)
      return null
    }
    // The status is 1 on error and 0 otherwise. The error message embeds that status.
    val statusCode = if (providerFontResult.hasError) 1 else 0
    if (statusCode == 0) {
      val fontFiles = providerFontResult.fonts[0] as Array<FontInfo>?
      if (fontFiles == null || fontFiles.isEmpty()) {
        throw RuntimeException("fetchFonts failed (empty result)")
      } else {
        return fontFiles[0]
      }
    } else {
      throw RuntimeException(StringHelpers.wrap(statusCode, "fetchFonts failed (", ")"))
    }
  }

}
