/*
 * Serves three roles, each chosen by what the untyped fields hold. The first is a
 * text-substitution value whose equals, hashCode and toString depend on the __fieldType tag. The
 * second is a keyset builder that collects entries and assigns key ids in build. The third is a
 * minimal encoder that finds the cheapest way to split a string into character modes and charset
 * encoders. For encoding, encodeWithVersion fills a lattice of edges, indexed by position, encoder
 * and mode slot, through addEdges and addEdge, then walks back from the cheapest final edge.
 * awaitOpen suspends unless flagE is set, and it queues waiters in textB2 under the entriesC
 * monitor.
 */
package unnamed

import java.lang.invoke.VarHandle
import java.nio.charset.CharsetEncoder
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TextSubstitution(@JvmField val __fieldType: Byte) {
  @JvmField var textB2: Any? = null
  @JvmField var entriesC: Any? = null
  @JvmField var mapD: Any? = null
  @JvmField var flagE: Boolean = false

  companion object {
    @JvmStatic
    fun addEdge(edges: Array<Array<Array<Edge?>>>, position: Int, edge: Edge) {
      // The edge is stored at the row just past the characters it consumes. Example: a 3-digit
      // numeric edge that starts at position 4 goes to row 7.
      val slots = edges[position + edge.charCount][edge.encoderIndex]
      val mode = edge.mode
      val ordinal = mode.ordinal
      // Each mode has its own slot. Ordinal 6 (kanji) uses slot 0, ordinal 2 (alphanumeric) slot
      // 1, ordinal 1 (numeric) slot 2, and ordinal 4 (byte) slot 3.
      var slot = 2
      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 4) {
            if (ordinal != 6) {
              Errors.illegalValue(mode, "Illegal mode ")
              return
            }
            slot = 0
          } else {
            slot = 3
          }
        } else {
          slot = 1
        }
      }
      // Keep only the cheapest edge per slot
      val current = slots[slot]
      // Only a strictly cheaper edge replaces the current one, so on a tie the first edge stored
      // is kept.
      if (current == null || current.cachedSize > edge.cachedSize) {
        slots[slot] = edge
      }
    }

    @JvmStatic
    fun canEncode(mode: EncodeMode, c: Char): Boolean {
      val ordinal = mode.ordinal
      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 4) {
            if (ordinal == 6) {
              return QrSupport.isDoubleByteKanji(c.toString())
            }
            return false
          }
        } else {
          val table = QrSupport.alphanumericTable
          if ((if (c < '`') table[c.code] else -1) == -1) {
            return false
          }
        }
      } else if (c < '0' || c > '9') {
        return false
      }
      return true
    }

    @JvmStatic
    fun versionFor(sizeClass: Int): QrVersion {
      val ordinal = Helpers.ordinalOf(sizeClass)
      return if (ordinal != 0) (if (ordinal != 1) QrVersion.forNumber(40) else QrVersion.forNumber(26)) else QrVersion.forNumber(9)
    }
  }

  /**
   * Adds every edge that can start at position and continue from previous. That means one byte
   * edge per capable encoder, plus kanji, alphanumeric and numeric edges wherever they apply.
   */
  fun addEdges(version: QrVersion, edges: Array<Array<Array<Edge?>>>, position: Int, previous: Edge?) {
    val text = textB2 as String
    val encoderSet = entriesC as EncoderSet
    val encoders: Array<CharsetEncoder> = encoderSet.encoders
    var end = encoders.size
    var index = encoderSet.priorityIndex
    // A non-negative priorityIndex limits byte edges to that one encoder when it can encode the
    // character. Otherwise every encoder from index 0 is tried.
    if (index >= 0) {
      if (encoders[index].canEncode(text[position].toString())) {
        end = index + 1
      } else {
        index = 0
      }
    } else {
      index = 0
    }
    while (index < end) {
      if (encoders[index].canEncode(text[position].toString())) {
        addEdge(edges, position, Edge(this, EncodeMode.BYTE, position, index, 1, previous, version))
      }
      index++
    }
    if (canEncode(EncodeMode.KANJI, text[position])) {
      addEdge(edges, position, Edge(this, EncodeMode.KANJI, position, 0, 1, previous, version))
    }
    val length = text.length
    if (canEncode(EncodeMode.ALPHANUMERIC, text[position])) {
      val next = position + 1
      // Alphanumeric takes two characters when the next one also qualifies. Example: "AB" gives a
      // single 2-character edge.
      val count = if (next < length && canEncode(EncodeMode.ALPHANUMERIC, text[next])) 2 else 1
      addEdge(edges, position, Edge(this, EncodeMode.ALPHANUMERIC, position, 0, count, previous, version))
    }
    if (canEncode(EncodeMode.NUMERIC, text[position])) {
      // The count becomes 3 when three digits follow in a row, stays 2 for exactly two digits, and
      // drops to 1 when the next character is not a digit. Example: "123" gives 3, "12a" gives 2
      // and "1a" gives 1.
      var count = 2
      val next = position + 1
      if (next < length && canEncode(EncodeMode.NUMERIC, text[next])) {
        val afterNext = position + 2
        if (afterNext < length && canEncode(EncodeMode.NUMERIC, text[afterNext])) {
          count = 3
        }
      } else {
        count = 1
      }
      addEdge(edges, position, Edge(this, EncodeMode.NUMERIC, position, 0, count, previous, version))
    }
  }

  /**
   * Tags 5 and 6 compare all four fields, and objects with different tags are never equal. Any
   * other tag falls back to identity.
   */
  override operator fun equals(other: Any?): Boolean {
    when (this.__fieldType.toInt()) {
      5 -> {
        if (this === other) return true
        if (other !is TextSubstitution || other.__fieldType.toInt() != 5) return false
        if (this.textB2 != other.textB2) return false
        if (this.entriesC != other.entriesC) return false
        if (this.flagE != other.flagE) return false
        if (this.mapD != other.mapD) return false
        return true
      }
      6 -> {
        if (this === other) return true
        if (other !is TextSubstitution || other.__fieldType.toInt() != 6) return false
        if (this.textB2 != other.textB2) return false
        if (this.entriesC != other.entriesC) return false
        if (this.flagE != other.flagE) return false
        if (this.mapD != other.mapD) return false
        return true
      }
      else -> return super.equals(other)
    }
  }

  /**
   * Combines the fields by multiplying by 31 at each step. A null cache adds 0, which keeps the
   * result consistent with equals.
   */
  override fun hashCode(): Int {
    when (this.__fieldType.toInt()) {
      5 -> {
        val start = (this.textB2 as StyledText).hashCode() * 31
        val mixed = ((this.entriesC as StyledText).hashCode() + start) * 31
        val hash = Helpers.hashWith(this.flagE, mixed, 31)
        val cache = this.mapD as ValueLayoutCache?
        var cacheHash: Int
        if (cache == null) {
          cacheHash = 0
        } else {
          cacheHash = cache.hashCode()
        }
        return cacheHash + hash
      }
      6 -> {
        val start = StringHelpers.mixHash((this.textB2 as String).hashCode() * 31, this.entriesC as String)
        val hash = Helpers.hashWith(this.flagE, start, 31)
        val cache = this.mapD as SubstitutionLayoutCache?
        var cacheHash: Int
        if (cache == null) {
          cacheHash = 0
        } else {
          cacheHash = cache.hashCode()
        }
        return cacheHash + hash
      }
      else -> return super.hashCode()
    }
  }

  override fun toString(): String {
    when (this.__fieldType.toInt()) {
      5 -> return "TextSubstitutionValue(original=" + this.textB2 + ", substitution=" + this.entriesC + ", isShowingSubstitution=" + this.flagE + ", layoutCache=" + this.mapD + ")"
      // The tag-6 form prints only the cache and the flag and leaves out the text fields.
      6 -> return "TextSubstitution(layoutCache=" + this.mapD + ", isShowingSubstitution=" + this.flagE + ")"
    }
    return super.toString()
  }

  /**
   * An entry can belong to only one builder. Adding a primary entry clears isPrimary on every
   * earlier entry, so the newest primary wins.
   */
  fun addEntry(cy: KeysetEntry): Unit {
    val entries = textB2 as ArrayList<KeysetEntry>
    if (cy.builder == null) {
      if (cy.isPrimary) {
        val iterator = entries.iterator()
        while (iterator.hasNext()) {
          val other = iterator.next()
          other.isPrimary = false
        }
      }
      cy.builder = this
      entries.add(cy)
    } else {
      Errors.illegalState("Entry has already been added to a KeysetHandle.Builder")
    }
  }

  /**
   * Reads flagE under the entriesC monitor, the same lock that guards the waiter list. A waiter is
   * only queued when the flag was seen as unset.
   */
  suspend fun awaitOpen() {
    val open = synchronized(entriesC!!) {
      flagE
    }
    if (open) {
      return
    }
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
      val waiter = CancellableWaiter(1, ContinuationSupport.intercept(continuation))
      val queued = synchronized(entriesC!!) {
        if (flagE) {
          false
        } else {
          (textB2 as ArrayList<Any?>).add(waiter)
          true
        }
      }
      if (!queued) {
        return@suspendCoroutineUninterceptedOrReturn Unit
      }
      waiter.initCancellability()
      // The cancel handler holds both this builder and the waiter.
      val handler = CancelHandler(4.toByte())
      handler.owner = this
      handler.waiter = waiter
      // The fence orders the handler's field writes before the handler is registered.
      VarHandle.storeStoreFence()
      waiter.invokeOnCancellation(handler)
      // getResult either returns a value at once or tells suspendCoroutineUninterceptedOrReturn
      // that the coroutine has suspended.
      waiter.getResult()
    }
  }

  @Throws(GeneralSecurityException::class)
  fun build(): BuiltKeyset? {
    val entries = textB2 as ArrayList<KeysetEntry>
    if (flagE) {
      Errors.failWith("KeysetHandle.Builder#build must only be called once")
      return null
    } else {
      flagE = true
      val protoEntries = ArrayList<KeyEntry>(entries.size)
      var i = 0
      // Random-id entries must form a trailing run. Example: [fixed, random, random] passes but
      // [random, fixed] fails. Because of this rule, every fixed id is already in seenIds before
      // any random id is drawn.
      while (i < entries.size - 1) {
        val strategy = entries[i].idStrategy
        if (strategy === IdStrategy.RANDOM && entries[i + 1].idStrategy !== IdStrategy.RANDOM) {
          Errors.failWith("Entries with 'withRandomId()' may only be followed by other entries with 'withRandomId()'.")
          return null
        }
        i++
      }
      val seenIds = HashSet<Int>()
      var primaryId: Int? = null
      val iterator = entries.iterator()
      while (iterator.hasNext()) {
        val entry = iterator.next()
        val keyTemplate = entry.parameters
        val outputPrefixType = entry.idStrategy
        if (outputPrefixType == null) {
          Errors.failWith("No ID was set (with withFixedId or withRandomId)")
          return null
        }
        var keyId: Int
        if (outputPrefixType === IdStrategy.RANDOM) {
          // Draw non-zero random ids until one is unused
          keyId = 0
          // Repeats 4-byte draws, assembled big-endian into an Int, until the id is non-zero and
          // not yet used.
          while (keyId == 0 || seenIds.contains(keyId)) {
            keyId = 0
            while (keyId == 0) {
              val bytes = RandomBytes.next(4)
              keyId = ((bytes[0].toInt() and 0xff) shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or
                  ((bytes[2].toInt() and 0xff) shl 8) or (bytes[3].toInt() and 0xff)
            }
          }
        } else {
          keyId = outputPrefixType.fixedId
        }
        // Only a fixed id can reach this check twice, so a repeated fixed id throws.
        if (seenIds.contains(keyId)) {
          throw GeneralSecurityException(StringHelpers.wrap(keyId, "Id ", " is used twice in the keyset"))
        } else {
          seenIds.add(keyId)
          val key = entry.key
          val status = KeyStatus.ENABLED
          val keyEntry: KeyEntry
          if (key != null) {
            val required = key.idRequirementOrNull()
            // A key that carries its own id requirement must match the assigned id.
            if (required != null && required != keyId) {
              Errors.failWith("Wrong ID set for key with ID requirement")
              return null
            }
            keyEntry = KeyEntry(entry.key, status, keyId, entry.isPrimary, false)
          } else {
            if (entriesC as KeyConfiguration? == null) {
              Errors.failWith("Cannot build keyset: a target Configuration is required to generate a key from Parameters. Use Builder#setConfiguration.")
              return null
            }
            // The parameters receive the assigned id only when they need one. Otherwise null is
            // passed.
            val requirement: Int? = if (keyTemplate.hasIdRequirement()) keyId else null
            val created = (entriesC as KeyConfiguration).createKey(keyTemplate, requirement)
            keyEntry = KeyEntry(created, status, keyId, entry.isPrimary, false)
          }
          if (entry.isPrimary) {
            if (primaryId != null) {
              Errors.failWith("Two primaries were set")
              return null
            }
            primaryId = keyId
          }
          protoEntries.add(keyEntry)
        }
      }
      // Exactly one primary is required. A second primary was already rejected in the loop above.
      if (primaryId == null) {
        Errors.failWith("No primary was set")
        return null
      } else {
        val attributes = mapD as HashMap<Class<*>?, Any?>
        val keyset = BuiltKeyset(protoEntries, attributes, 6.toByte())
        if (attributes[RejectedAnnotation::class.java] != null) {
          Errors.fail()
          return null
        }
        return keyset
      }
    }
  }

  @Throws(EncodingException::class)
  fun encodeWithVersion(version: QrVersion): EncodeResult {
    val text = textB2 as String
    val length = text.length
    val encoderSet = entriesC as EncoderSet
    val encoders: Array<CharsetEncoder> = encoderSet.encoders
    // edges[p][e][s] holds the cheapest known path that covers the first p characters and ends
    // with encoder e in mode slot s. There are length + 1 rows so that row length means the whole
    // text is covered.
    val edges: Array<Array<Array<Edge?>>> = Array(length + 1) { Array(encoders.size) { arrayOfNulls<Edge>(4) } }
    addEdges(version, edges, 0, null)
    // Rows are expanded in increasing order, and an edge always lands past its start, so every row
    // is complete before it is expanded. Row length is only a target and is never expanded.
    for (position in 1..length) {
      for (encoderIndex in 0 until encoders.size) {
        for (slot in 0 until 4) {
          val edge = edges[position][encoderIndex][slot]
          if (edge != null && position < length) {
            addEdges(version, edges, position, edge)
          }
        }
      }
    }
    var bestEncoder = -1
    var minSize = Int.MAX_VALUE
    var bestSlot = -1
    for (encoderIndex in 0 until encoders.size) {
      for (slot in 0 until 4) {
        val edge = edges[length][encoderIndex][slot]
        if (edge != null) {
          val size = edge.cachedSize
          if (size < minSize) {
            minSize = size
            bestEncoder = encoderIndex
            bestSlot = slot
          }
        }
      }
    }
    // No edge in the final row means some character could not be covered by any mode or encoder.
    if (bestEncoder < 0) {
      val message = Helpers.concat("Internal error: failed to encode \"", text, "\"")
      throw EncodingException(message)
    }
    var edge = edges[length][bestEncoder][bestSlot]
    val result = EncodeResult(21.toByte())
    result.encoder = this
    val list = ArrayList<ResultNode>()
    result.nodes = list
    var containsEci = false
    var charCount = 0
    val eci = EncodeMode.ECI
    // Walk back from the cheapest final edge, merging runs of the same mode
    while (edge != null) {
      val encoderIndex = edge.encoderIndex
      charCount += edge.charCount
      val previous = edge.previous
      val mode = edge.mode
      // An ECI node is needed when a byte path starts with an encoder other than 0, or when the
      // encoder changes from the previous edge.
      val needsEci = mode == EncodeMode.BYTE && previous == null && encoderIndex != 0 ||
          previous != null && encoderIndex != previous.encoderIndex
      if (needsEci) {
        containsEci = true
      }
      // The walk runs backwards, so runs of the same mode add up in charCount and become one node
      // placed at the front. Example: numeric edges of 3 and then 2 digits become a single
      // 5-character node.
      if (previous == null || previous.mode != mode || needsEci) {
        list.add(0, ResultNode(result, mode, edge.fromPosition, encoderIndex, charCount))
        charCount = 0
      }
      if (needsEci) {
        // The ECI node goes in front of the segment it introduces.
        list.add(0, ResultNode(result, eci, edge.fromPosition, edge.encoderIndex, 0))
      }
      edge = previous
    }
    val ecLevel = mapD as ErrorLevel
    // When flagE is set, a default ECI node is put first if ECIs appear later but not at the
    // start. FNC1 then follows any leading ECI.
    if (flagE) {
      val first: ResultNode? = list[0]
      if (first != null && first.mode != eci && containsEci) {
        list.add(0, ResultNode(result, eci, 0, 0, 0))
      }
      val index = if (list[0].mode == eci) 1 else 0
      list.add(index, ResultNode(result, EncodeMode.FNC1_FIRST_POSITION, 0, 0, 0))
    }
    var versionNumber = version.number
    var upper = 26
    var lower = 1
    // The size-class ordinal sets the search bounds: 0 gives versions 1..9, 1 gives 10..26, and
    // any other value gives 27..40.
    val sizeClass = Helpers.ordinalOf(if (versionNumber <= 9) 1 else if (versionNumber <= 26) 2 else 3)
    if (sizeClass != 0) {
      if (sizeClass != 1) {
        lower = 27
        upper = 40
      } else {
        lower = 10
      }
    } else {
      upper = 9
    }
    // The bit size is computed once for the given version and reused for every candidate. Example:
    // if version 12 is too small, the search climbs toward 26, then steps down while the next
    // lower version still fits, but never below 10.
    val bits = result.sizeFor(version)
    // Grow to the first version that fits, then shrink while a smaller one still fits
    while (versionNumber < upper && !QrSupport.fits(bits, QrVersion.forNumber(versionNumber), ecLevel)) {
      versionNumber++
    }
    while (versionNumber > lower && QrSupport.fits(bits, QrVersion.forNumber(versionNumber - 1), ecLevel)) {
      versionNumber--
    }
    result.version = QrVersion.forNumber(versionNumber)
    VarHandle.storeStoreFence()
    return result
  }

}
