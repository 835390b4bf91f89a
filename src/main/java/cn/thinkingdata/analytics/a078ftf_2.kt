/*
 * Packs many unrelated roles into one class: the integer kind, fixed by the constructor used,
 * decides how the four untyped slots first, second, third and fourth are read. The roles include a
 * child-source event forwarder that remaps window indices, period ids and media times before
 * re-dispatching to a parent's listeners. Others are a table of in-flight network requests keyed
 * by cache key, builders that reject missing fields before creating records, a serial task chain,
 * a reflective no-argument object constructor, and handlers for web-view messages. Each method
 * casts the slots to the types its own constructor stored, so calling it on an instance built for
 * another role fails with a cast or null error.
 */
package cn.thinkingdata.analytics

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View

import com.google.android.gms.ads.AdFormat
import com.google.android.gms.ads.internal.client.zza
import com.google.android.gms.ads.internal.client.zzay
import com.google.android.gms.ads.internal.client.zzba
import com.google.android.gms.ads.internal.overlay.zzc
import com.google.android.gms.ads.internal.overlay.zzx
import com.google.android.gms.ads.internal.util.zze
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.ads.aqp17444_2
import com.google.android.gms.internal.ads.jxx3_2
import com.google.android.gms.internal.ads.p2q2ntz_2
import com.google.android.gms.internal.ads.phu57ch_2
import com.google.android.gms.internal.ads.u1e79_2
import com.google.android.gms.internal.ads.uci08l_2
import com.google.android.gms.internal.ads.zzals
import com.google.android.gms.internal.ads.zzalx
import com.google.android.gms.internal.ads.zzam
import com.google.android.gms.internal.ads.zzamg
import com.google.android.gms.internal.ads.zzams
import com.google.android.gms.internal.ads.zzapv
import com.google.android.gms.internal.ads.zzapw
import com.google.android.gms.internal.ads.zzbci
import com.google.android.gms.internal.ads.zzbdj
import com.google.android.gms.internal.ads.zzbji
import com.google.android.gms.internal.ads.zzbju
import com.google.android.gms.internal.ads.zzbmd
import com.google.android.gms.internal.ads.zzbmq
import com.google.android.gms.internal.ads.zzbng
import com.google.android.gms.internal.ads.zzbnn
import com.google.android.gms.internal.ads.zzboe
import com.google.android.gms.internal.ads.zzbqv
import com.google.android.gms.internal.ads.zzcat
import com.google.android.gms.internal.ads.zzcbl
import com.google.android.gms.internal.ads.zzcbp
import com.google.android.gms.internal.ads.zzcgb
import com.google.android.gms.internal.ads.zzcgi
import com.google.android.gms.internal.ads.zzchg
import com.google.android.gms.internal.ads.zzcou
import com.google.android.gms.internal.ads.zzcws
import com.google.android.gms.internal.ads.zzcxy
import com.google.android.gms.internal.ads.zzcyd
import com.google.android.gms.internal.ads.zzdhe
import com.google.android.gms.internal.ads.zzdhf
import com.google.android.gms.internal.ads.zzdtp
import com.google.android.gms.internal.ads.zzdtq
import com.google.android.gms.internal.ads.zzedo
import com.google.android.gms.internal.ads.zzedq
import com.google.android.gms.internal.ads.zzfcr
import com.google.android.gms.internal.ads.zzfcv
import com.google.android.gms.internal.ads.zzffa
import com.google.android.gms.internal.ads.zzfjx
import com.google.android.gms.internal.ads.zzfk
import com.google.android.gms.internal.ads.zzfmq
import com.google.android.gms.internal.ads.zzfmt
import com.google.android.gms.internal.ads.zzfon
import com.google.android.gms.internal.ads.zzfop
import com.google.android.gms.internal.ads.zzfsh
import com.google.android.gms.internal.ads.zzftj
import com.google.android.gms.internal.ads.zzfzp
import com.google.android.gms.internal.ads.zzgsr
import com.google.android.gms.internal.ads.zzhbk
import com.google.android.gms.internal.ads.zzqx
import com.google.android.gms.internal.ads.zzqy
import com.google.android.gms.internal.ads.zztf
import com.google.android.gms.internal.ads.zztn
import com.google.android.gms.internal.ads.zzts
import com.google.android.gms.internal.ads.zztw
import com.google.android.gms.internal.ads.zzuf
import com.google.android.gms.internal.ads.zzug
import com.google.android.gms.internal.ads.zzvx
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.internal.ObjectConstructor

import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import java.lang.reflect.Type
import java.net.URISyntaxException
import java.util.UUID
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

import org.json.JSONObject

import ads.RequestComponent
import common.BinaryImage
import common.InstanceAllocator
import common.OperatingSystem
import common.ProcessDetails
import common.RolloutAssignment
import common.RolloutVariant
import descriptors.ClassDescriptor
import descriptors.ClassRequest
import descriptors.LookupFunction
import descriptors.ModuleRegistry
import drm.DrmEventDispatcher
import drm.DrmEventListener
import media.CompositeMediaSource
import media.LoadEventInfo
import media.MediaEventDispatcher
import media.MediaLoadData
import media.MediaPeriodId
import media.MediaSourceEventListener
import names.ClassId
import analytics.track.CleanupTask
import state.Markers
import storage.CachingFunction
import storage.DefaultStorageManager
import storage.MemoizedFunction
import storage.StorageManager
import tasks.QueueContinuation
import util.Util

/**
 * Multi-purpose holder: [kind] selects which role an instance plays, and the four generic
 * slots hold that role's state.
 */
class a078ftf_2 :
	furhn_2,
	MediaSourceEventListener,
	DrmEventListener,
	aqp17444_2,
	zzfzp<Any?>,
	zzcbp,
	zzdtp,
	zzdhf,
	zzfmt,
	zzug,
	zzqy,
	ObjectConstructor<Any?> {

	/**
	 * Set once by each constructor; zzb and zza(Throwable) branch on it, with 5 and 8 handled
	 * specially and every other value falling through to a default branch.
	 */
	@JvmField
	val kind: Int

	/**
	 * Second slot: the media event dispatcher for kind 3, the ad web view for kind 5, the tail of
	 * the task chain for kind 19, and the raw class to allocate for kind 25.
	 */
	@JvmField
	var second: Any? = null

	/**
	 * Third slot: the DRM dispatcher for kind 3, the network queue for kind 4, the ad format for
	 * kind 10, and the lock object guarding the task chain for kind 19.
	 */
	@JvmField
	var third: Any? = null

	/**
	 * Fourth slot: usually the owning object (media source, handler, engine) whose mapping or
	 * callbacks the other slots depend on; for the reflective signal methods it is the timing
	 * reporter.
	 */
	@JvmField
	var fourth: Any? = null

	/**
	 * First slot: the child id for the media forwarders, the waiting-request map for kind 4, the
	 * reflective target for the signal methods, and the allocator for kind 25.
	 */
	@JvmField
	var first: Any? = null

	/**
	 * Kind 0: holds what process() needs to forward one tracked event to the SDK whose token
	 * matches.
	 */
	constructor(webAppInterface: TDWebAppInterface?, token: String?, tracked: m0ob2g4?, event: String?) {
		kind = 0
		fourth = webAppInterface
		first = token
		third = tracked
		second = event
	}

	/**
	 * Kind 5: state for one open-style web-view message; zzb reads the action in first to choose
	 * what to open and the params in third for details.
	 */
	constructor(handler: zzbju?, adWebView: zza?, params: Map<*, *>?, action: String?) {
		kind = 5
		fourth = handler
		second = adWebView
		third = params
		first = action
	}

	/**
	 * Kind 6: zza(Any?) sends args to a web view and completes future or calls callback when that
	 * fails.
	 */
	constructor(engine: zzboe?, callback: zzbng?, args: Any?, future: zzcbl?) {
		kind = 6
		fourth = engine
		first = callback
		second = args
		third = future
	}

	/**
	 * Kind 8: zzb hands a parsed map to helper together with paths and source, and zza(Throwable)
	 * logs the uri when parsing failed.
	 */
	constructor(helper: zzcgi?, paths: List<*>?, source: String?, uri: Uri?) {
		kind = 8
		fourth = helper
		second = paths
		first = source
		third = uri
	}

	/**
	 * Kind 9: first and fourth start null and are filled through zza(String) and zzb(Long) before
	 * zzc builds the request component.
	 */
	constructor(provider: p2q2ntz_2?, factory: phu57ch_2?) {
		kind = 9
		this.second = provider
		this.third = factory
	}

	/**
	 * Kind 10: the format in third picks the adapter show call in zza(Boolean, Context, zzcxy);
	 * fourth starts null, so the post-show step there is skipped.
	 */
	constructor(config: zzfcr?, adapter: zzbqv?, format: AdFormat?) {
		kind = 10
		fourth = null
		this.first = config
		this.second = adapter
		this.third = format
	}

	constructor(config: zzffa?, adapter: zzcws?, executor: Executor?) {
		kind = 11
		this.first = config
		this.second = adapter
		this.third = executor
	}

	/**
	 * Kind 14: both dispatchers start with a null period and are replaced by updateAdsDispatchers
	 * once an event arrives for a mapped period.
	 */
	constructor(source: zztf, id: Any?) {
		kind = 14
		fourth = source
		second = source.zze(null)
		third = source.zzc(null)
		this.first = id
	}

	/**
	 * Kind 15: third and fourth are fresh arrays with one false entry per item counted by
	 * source.zzc.
	 */
	constructor(source: zzvx, flags: BooleanArray?) {
		kind = 15
		this.first = source
		this.second = flags
		val count = source.zzc
		third = BooleanArray(count)
		fourth = BooleanArray(count)
	}

	/**
	 * General constructor used for kinds with no dedicated constructor, such as the record
	 * builders whose build methods check the slots for nulls.
	 */
	constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
		this.kind = kind
		this.first = first
		this.second = second
		this.third = third
		this.fourth = fourth
	}

	/**
	 * Kind 27: two memoized lookups are created in order; the one built from LookupFunction(this,
	 * 1) goes into third, and the one from LookupFunction(this, 0) into fourth, which
	 * getClassDescriptor reads.
	 */
	constructor(storageManager: StorageManager, module: ModuleRegistry) {
		kind = 27
		this.first = storageManager
		this.second = module
		val packageLookup = LookupFunction(this, 1)
		third = (storageManager as DefaultStorageManager).createMemoizedFunction(packageLookup)
		val manager = this.first as StorageManager
		val classLookup = LookupFunction(this, 0)
		fourth = (manager as DefaultStorageManager).createMemoizedFunction(classLookup)
	}

	/**
	 * Kind 4: first becomes an empty map from cache key to waiting requests, shared by
	 * holdIfInFlight and releaseWaitingRequests.
	 */
	constructor(cache: zzals?, queue: BlockingQueue<*>?, listener: zzalx?) {
		kind = 4
		first = HashMap<Any?, Any?>()
		this.fourth = listener
		this.second = cache
		this.third = queue
	}

	/**
	 * Kind 17 gets a lock object and a main-looper handler, kinds 20 to 23 leave every slot null,
	 * and any other kind starts with an empty string in first and an empty list in third.
	 */
	constructor(kind: Int) {
		this.kind = kind
		when (kind) {
			17 -> {
				first = Any()
				second = Handler(Looper.getMainLooper(), com.google.android.gms.common.internal.g12ouph_2(this))
			}
			20, 21, 22, 23 -> {
			}
			else -> {
				second = null
				third = ArrayList<Any?>()
				fourth = null
				first = ""
			}
		}
	}

	/**
	 * Kind 25: stores the target class and type, then picks an allocator by trying each reflective
	 * hook in turn and keeping the first one whose setup throws nothing.
	 */
	constructor(constructorConstructor: com.google.gson.internal.sjvjk_2?, rawType: Class<*>?, type: Type?) {
		kind = 25
		fourth = constructorConstructor
		second = rawType
		third = type
		// Tries sun.misc.Unsafe first, then the ObjectStreamClass and ObjectInputStream hooks.
		val allocator: InstanceAllocator = try {
			val unsafeClass = Class.forName("sun.misc.Unsafe")
			// theUnsafe is a private static field, so it must be made accessible and read with a
			// null receiver.
			val declaredField = unsafeClass.getDeclaredField("theUnsafe")
			declaredField.isAccessible = true
			val unsafe = declaredField.get(null)
			val method = unsafeClass.getMethod("allocateInstance", Class::class.java)
			com.google.gson.internal.pnhyfyng_2(method, unsafe)
		} catch (e: Exception) {
			try {
				val getConstructorId = ObjectStreamClass::class.java.getDeclaredMethod("getConstructorId", Class::class.java)
				getConstructorId.isAccessible = true
				// The id of Object's constructor is taken, so newInstance runs only that
				// constructor and skips every constructor of the target class.
				val constructorId = getConstructorId.invoke(null, Any::class.java) as Int
				val newInstance = ObjectStreamClass::class.java
					.getDeclaredMethod("newInstance", Class::class.java, Int::class.javaPrimitiveType)
				newInstance.isAccessible = true
				com.google.gson.internal.u4lz_2(newInstance, constructorId)
			} catch (e1: Exception) {
				try {
					// Older hook taking the class to create and the class whose constructor runs.
					val newInstance = ObjectInputStream::class.java
						.getDeclaredMethod("newInstance", Class::class.java, Class::class.java)
					newInstance.isAccessible = true
					com.google.gson.internal.vrq8f0ry_2(newInstance)
				} catch (e2: Exception) {
					com.google.gson.internal.furhn_2()
				}
			}
		}
		// construct() reads the allocator from here on each call.
		first = allocator
	}

	/**
	 * Kind 3: both dispatchers start at window index 0 with no period; updateDispatchers swaps
	 * them for ones with mapped ids when the first event arrives.
	 */
	constructor(source: CompositeMediaSource, id: Any?) {
		kind = 3
		fourth = source
		second = MediaEventDispatcher(source.eventDispatcher.listeners as CopyOnWriteArrayList<*>, 0, null)
		third = DrmEventDispatcher(source.drmEventDispatcher.listeners, 0, null)
		this.first = id
	}

	/**
	 * Kind 19 builds a serial chain: the tail starts as an already completed task, third is the
	 * lock, and a CleanupTask is scheduled on the executor at once. Any other kind gets two empty
	 * lists and the INITIAL marker.
	 */
	constructor(executor: Executor, kind: Int) {
		this.kind = kind
		if (kind != 19) {
			second = ArrayList<Any?>()
			third = ArrayList<Any?>()
			fourth = Markers.INITIAL
			this.first = executor
		} else {
			second = Tasks.forResult(null)
			third = Any()
			fourth = ThreadLocal<Any?>()
			this.first = executor
			executor.execute(CleanupTask(this, 9))
		}
	}

	/**
	 * Gathers the name of every unset field before failing, so one exception lists them all; with
	 * the key and template version unset the message reads "Missing required properties:
	 * parameterKey templateVersion".
	 */
	fun buildRolloutVariant(): RolloutAssignment {
		var missing: String
		if ((third as RolloutVariant?) == null) {
			missing = " rolloutVariant"
		} else {
			missing = ""
		}
		if ((first as String?) == null) {
			missing = missing + " parameterKey"
		}
		if ((second as String?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " parameterValue")
		}
		if ((fourth as Long?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " templateVersion")
		}
		if (!missing.isEmpty()) {
			throw IllegalStateException("Missing required properties:" + missing)
		}
		return RolloutAssignment(third as RolloutVariant?, first as String?, second as String?, fourth as Long?)
	}

	/**
	 * The map in first marks cache keys that already have a request on the network. A request
	 * whose key is present is queued behind it and true is returned. Otherwise the key is marked
	 * with a null list, this is registered on the request, and false tells the caller to send it.
	 * Example: two requests share key k; the first returns false and leaves k→null, the second
	 * returns true and leaves k→[second].
	 */
	@Synchronized
	fun holdIfInFlight(request: zzamg<*>): Boolean {
		val waiting = this.first as MutableMap<String?, MutableList<zzamg<*>>?>
		val cacheKey = request.zzj()
		if (waiting.containsKey(cacheKey)) {
			var list = (this.first as MutableMap<String?, MutableList<zzamg<*>>?>).get(cacheKey)
			// A null list means only the in-flight request exists so far.
			if (list == null) {
				list = ArrayList()
			}
			request.zzm("waiting-for-response")
			list.add(request)
			(this.first as MutableMap<String?, MutableList<zzamg<*>>?>).put(cacheKey, list)
			if (zzams.zzb) {
				zzams.zza("Request for cacheKey=%s is in flight, putting on hold.", cacheKey)
			}
			return true
		}
		(this.first as MutableMap<String?, MutableList<zzamg<*>>?>).put(cacheKey, null)
		request.zzu(this)
		if (zzams.zzb) {
			zzams.zza("new request, sending to network %s", cacheKey)
		}
		return false
	}

	/**
	 * Creates an instance without running any constructor of the class; every allocator failure is
	 * rethrown naming the type.
	 */
	override fun construct(): Any? {
		try {
			return (first as InstanceAllocator).newInstance(second as Class<*>?)
		} catch (e: Exception) {
			throw RuntimeException(
				"Unable to invoke no-args constructor for " + (third as Type?)
					+ ". Registering an InstanceCreator with Gson for this type may fix this problem.", e
			)
		}
	}

	/**
	 * Maps start and end times through the source with this child's id; when neither changes the
	 * same object is returned, otherwise a new one keeps the track type and format with the mapped
	 * times.
	 */
	fun mapLoadData(loadData: zzts): zzts {
		val source = this.fourth as zztf
		val id = this.first
		val startTime = source.zzx(id, loadData.zzc)
		val source2 = this.fourth as zztf
		val id2 = this.first
		val endTime = source2.zzx(id2, loadData.zzd)
		if (startTime == loadData.zzc && endTime == loadData.zzd) {
			return loadData
		}
		val trackType = loadData.zza
		val format: zzam = loadData.zzb
		return zzts(1, trackType, format, 0, null, startTime, endTime)
	}

	/**
	 * Base address, size and name are required; the value in second is passed through even when
	 * null.
	 */
	fun buildBinaryImage(): BinaryImage {
		var missing: String
		if ((third as Long?) == null) {
			missing = " baseAddress"
		} else {
			missing = ""
		}
		if ((fourth as Long?) == null) {
			missing = missing + " size"
		}
		if ((first as String?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " name")
		}
		if (!missing.isEmpty()) {
			throw IllegalStateException("Missing required properties:" + missing)
		}
		return BinaryImage(third as Long?, fourth as Long?, first as String?, second as String?)
	}

	/**
	 * Adds the callable after the current tail, whatever the tail's outcome. The returned task
	 * finishes when the task the continuation yields finishes (continueWithTask), unlike submit,
	 * where the result is the continuation's return value.
	 */
	fun submitTask(callable: Callable<*>?): Task<*> {
		// Holding the lock in third makes reading and replacing the tail one step, so two callers
		// never chain onto the same tail.
		synchronized(third!!) {
			val task = (second as Task<Any?>)
				.continueWithTask(first as Executor, com.google.android.material.appbar.a078ftf_2(9, this, callable))
			// The next submission waits on this continuation of the new task rather than on the
			// task itself.
			second = task.continueWith(first as Executor, QueueContinuation(this))
			return task
		}
	}

	/**
	 * Like every listener callback below, forwards only when updateDispatchers maps the period,
	 * with media times remapped first.
	 */
	override fun onLoadStarted(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo?,
		mediaLoadData: MediaLoadData?
	) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(second as MediaEventDispatcher).loadStarted(loadEventInfo, mapMediaLoadData(mediaLoadData!!))
		}
	}

	/**
	 * Ads-side counterpart of updateDispatchers: a period the source cannot map drops the event
	 * (false), and a null period stays null. Each dispatcher is replaced only when its stored
	 * period differs from the mapped one, compared with zzfk.zzE.
	 */
	fun updateAdsDispatchers(mediaPeriodId: zztw?): Boolean {
		val parentPeriodId: zztw?
		if (mediaPeriodId != null) {
			parentPeriodId = (fourth as zztf).zzy(first, mediaPeriodId)
			if (parentPeriodId == null) {
				return false
			}
		} else {
			parentPeriodId = null
		}
		(fourth as zztf).zzw(first, 0)
		val dispatcher = this.second as zzuf
		if (!zzfk.zzE(dispatcher.zzb, parentPeriodId)) {
			this.second = (fourth as zztf).zzf(0, parentPeriodId)
		}
		val drmDispatcher = this.third as zzqx
		if (!zzfk.zzE(drmDispatcher.zzb, parentPeriodId)) {
			this.third = (fourth as zztf).zzd(0, parentPeriodId)
		}
		return true
	}

	override fun onLoadCompleted(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo?,
		mediaLoadData: MediaLoadData?
	) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(second as MediaEventDispatcher).loadCompleted(loadEventInfo, mapMediaLoadData(mediaLoadData!!))
		}
	}

	override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaPeriodId?, error: Exception?) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmSessionManagerError(error)
		}
	}

	/**
	 * Calls xss on the target with a null first map and the signal map. Any failure is reported
	 * under code 2007 with the elapsed milliseconds and gives null, which encodeBase64Payload
	 * passes through as null.
	 */
	@Synchronized
	fun invokeSignals(map: Map<*, *>?): ByteArray? {
		val currentTimeMillis = System.currentTimeMillis()
		try {
			return first!!.javaClass.getDeclaredMethod("xss", Map::class.java, Map::class.java)
				.invoke(first, null, map) as ByteArray?
		} catch (e: Exception) {
			(fourth as zzfmq).zzc(2007, System.currentTimeMillis() - currentTimeMillis, e)
			return null
		}
	}

	/**
	 * Platform, version, build version and jailbroken flag are all required; each missing name is
	 * added to the message.
	 */
	fun buildOperatingSystem(): OperatingSystem {
		var missing: String
		if ((third as Int?) == null) {
			missing = " platform"
		} else {
			missing = ""
		}
		if ((first as String?) == null) {
			missing = missing + " version"
		}
		if ((second as String?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " buildVersion")
		}
		if ((fourth as Boolean?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " jailbroken")
		}
		if (!missing.isEmpty()) {
			throw IllegalStateException("Missing required properties:" + missing)
		}
		return OperatingSystem(third as Int?, first as String?, second as String?, fourth as Boolean?)
	}

	override fun onDrmKeysLoaded(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmKeysLoaded()
		}
	}

	override fun onLoadError(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo?,
		mediaLoadData: MediaLoadData?,
		error: IOException?,
		wasCanceled: Boolean
	) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(second as MediaEventDispatcher).loadError(loadEventInfo, mapMediaLoadData(mediaLoadData!!), error, wasCanceled)
		}
	}

	override fun onDrmKeysRestored(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmKeysRestored()
		}
	}

	override fun onLoadCanceled(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		loadEventInfo: LoadEventInfo?,
		mediaLoadData: MediaLoadData?
	) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(second as MediaEventDispatcher).loadCanceled(loadEventInfo, mapMediaLoadData(mediaLoadData!!))
		}
	}

	/**
	 * Reports code 3001 with the call's duration on success; any failure, including a null target,
	 * becomes zzfon with code 2003.
	 */
	@Synchronized
	@Throws(zzfon::class)
	fun closeTarget() {
		try {
			val currentTimeMillis = System.currentTimeMillis()
			first!!.javaClass.getDeclaredMethod("close").invoke(first)
			(fourth as zzfmq).zzd(3001, System.currentTimeMillis() - currentTimeMillis)
			return
		} catch (e: Exception) {
			throw zzfon(2003, e)
		}
	}

	/**
	 * A failed or non-Boolean result from init ends in zzfon with code 2001, since the cast is
	 * inside the try.
	 */
	@Synchronized
	@Throws(zzfon::class)
	fun initTarget(): Boolean {
		try {
			return first!!.javaClass.getDeclaredMethod("init").invoke(first) as Boolean
		} catch (e: Exception) {
			throw zzfon(2001, e)
		}
	}

	/**
	 * Process name, pid, importance and default-process flag are all required; each missing name
	 * is added to the message.
	 */
	fun buildProcessDetails(): ProcessDetails {
		var missing: String
		if ((first as String?) == null) {
			missing = " processName"
		} else {
			missing = ""
		}
		if ((second as Int?) == null) {
			missing = missing + " pid"
		}
		if ((third as Int?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " importance")
		}
		if ((fourth as Boolean?) == null) {
			missing = androidx.compose.ui.graphics.hcrh1_2.m0ob2g4(missing, " defaultProcess")
		}
		if (!missing.isEmpty()) {
			throw IllegalStateException("Missing required properties:" + missing)
		}
		return ProcessDetails(first as String?, second as Int?, third as Int?, fourth as Boolean?)
	}

	/**
	 * Maps the child's period and window index into the parent's through the source and this
	 * child's id. An unmappable period returns false, and callers drop the event. Each dispatcher
	 * is rebuilt only when its window index or period differs. Example: if child window 0 maps to
	 * 2, the first event rebuilds both dispatchers with index 2, and later events with the same
	 * result reuse them.
	 */
	fun updateDispatchers(windowIndex: Int, mediaPeriodId: MediaPeriodId?): Boolean {
		val parentPeriodId: MediaPeriodId?
		if (mediaPeriodId != null) {
			parentPeriodId = (fourth as CompositeMediaSource).mapPeriodId(first, mediaPeriodId)
			if (parentPeriodId == null) {
				return false
			}
		} else {
			parentPeriodId = null
		}
		// The window index is mapped even when the period is null.
		val parentWindowIndex = (fourth as CompositeMediaSource).mapWindowIndex(first, windowIndex)
		val dispatcher = this.second as MediaEventDispatcher
		if (dispatcher.windowIndex != parentWindowIndex
			|| !Util.areEqual(dispatcher.mediaPeriodId as MediaPeriodId?, parentPeriodId)) {
			val sourceDispatcher = (fourth as CompositeMediaSource).eventDispatcher
			this.second = MediaEventDispatcher(
				sourceDispatcher.listeners as CopyOnWriteArrayList<*>,
				parentWindowIndex,
				parentPeriodId
			)
		}
		val drmDispatcher = this.third as DrmEventDispatcher
		if (drmDispatcher.windowIndex != parentWindowIndex || !Util.areEqual(drmDispatcher.mediaPeriodId, parentPeriodId)) {
			val sourceDrmDispatcher = (fourth as CompositeMediaSource).drmEventDispatcher
			this.third = DrmEventDispatcher(sourceDrmDispatcher.listeners, parentWindowIndex, parentPeriodId)
		}
		return true
	}

	/**
	 * Only the SDK instance whose token matches the stored one marks the tracked object and
	 * receives the event.
	 */
	override fun process(sdk: ThinkingAnalyticsSDK) {
		if (sdk.token.equals(first as String?)) {
			(third as m0ob2g4).pnhyfyng = true
			(fourth as TDWebAppInterface).trackFromH5(second as String?, sdk)
		}
	}

	override fun onDownstreamFormatChanged(
		windowIndex: Int,
		mediaPeriodId: MediaPeriodId?,
		mediaLoadData: MediaLoadData?
	) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(second as MediaEventDispatcher).downstreamFormatChanged(mapMediaLoadData(mediaLoadData!!))
		}
	}

	override fun onDrmSessionAcquired(windowIndex: Int, mediaPeriodId: MediaPeriodId?, state: Int) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmSessionAcquired(state)
		}
	}

	/**
	 * Same approach as mapLoadData, for the player's own load data: the input is returned
	 * unchanged when both mapped times equal the originals.
	 */
	fun mapMediaLoadData(mediaLoadData: MediaLoadData): MediaLoadData {
		val startTimeMs = (this.fourth as CompositeMediaSource).mapMediaTime(this.first, mediaLoadData.mediaStartTimeMs)
		val source = this.fourth as CompositeMediaSource
		val id = this.first
		val endTime = mediaLoadData.mediaEndTimeMs
		val endTimeMs = source.mapMediaTime(id, endTime)
		if (startTimeMs == mediaLoadData.mediaStartTimeMs && endTimeMs == endTime) {
			return mediaLoadData
		}
		return MediaLoadData(
			mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat,
			mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, startTimeMs, endTimeMs
		)
	}

	/**
	 * Reads an Int through lcs; any failure or non-Int result becomes zzfon with code 2006.
	 */
	@Synchronized
	@Throws(zzfon::class)
	fun fetchTargetValue(): Int {
		try {
			return first!!.javaClass.getDeclaredMethod("lcs").invoke(first) as Int
		} catch (e: Exception) {
			throw zzfon(2006, e)
		}
	}

	/**
	 * Same chaining as submitTask, but uses continueWith, so the returned task carries the
	 * continuation's value instead of waiting on a task it yields.
	 */
	fun submit(callable: Callable<*>?): Task<*> {
		synchronized(third!!) {
			val task = (second as Task<Any?>)
				.continueWith(first as Executor, com.google.android.material.appbar.a078ftf_2(9, this, callable))
			second = task.continueWith(first as Executor, QueueContinuation(this))
			return task
		}
	}

	override fun onDrmKeysRemoved(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmKeysRemoved()
		}
	}

	/**
	 * Called when a request for a key has finished. The key's entry is removed, and if others
	 * waited, the first becomes the new in-flight request: the rest go back under the key, it is
	 * registered and put on the network queue. Example: waiting list [B, C] leaves k→[C] with B
	 * queued. With none waiting the key is simply cleared, so the next request goes to the
	 * network.
	 */
	@Synchronized
	fun releaseWaitingRequests(request: zzamg<*>) {
		val waiting = this.first as MutableMap<String?, MutableList<zzamg<*>>?>
		val cacheKey = request.zzj()
		val list = waiting.remove(cacheKey)
		if (list != null && !list.isEmpty()) {
			if (zzams.zzb) {
				zzams.zzd("%d waiting requests for cacheKey=%s; resend to network", list.size, cacheKey)
			}
			val next = list.removeAt(0)
			(this.first as MutableMap<String?, MutableList<zzamg<*>>?>).put(cacheKey, list)
			next.zzu(this)
			try {
				(third as BlockingQueue<zzamg<*>>).put(next)
				return
			} catch (e: InterruptedException) {
				// Restores the interrupt flag and calls zzb on the cache, since the promoted
				// request never reached the queue.
				zzams.zzb("Couldn't add request to queue. %s", e.toString())
				Thread.currentThread().interrupt()
				(second as zzals).zzb()
				return
			}
		}
	}

	override fun onDrmSessionReleased(windowIndex: Int, mediaPeriodId: MediaPeriodId?) {
		if (updateDispatchers(windowIndex, mediaPeriodId)) {
			(third as DrmEventDispatcher).drmSessionReleased()
		}
	}

	/**
	 * Lookups go through the memoized function in fourth, keyed by a request built from the class
	 * id and type parameter list.
	 */
	fun getClassDescriptor(classId: ClassId, typeParametersCount: List<*>): ClassDescriptor {
		val classes = this.fourth as MemoizedFunction
		val request = ClassRequest(classId, typeParametersCount)
		return (classes as CachingFunction).invoke(request) as ClassDescriptor
	}

	/**
	 * Builder setter; zzc later requires first and fourth to be set.
	 */
	override fun zza(value: String): zzdtp {
		this.first = value
		return this
	}

	/**
	 * Each of these ads callbacks forwards only after updateAdsDispatchers accepts the period,
	 * with load data times remapped.
	 */
	override fun zzac(windowIndex: Int, mediaPeriodId: zztw?, loadData: zzts?) {
		if (updateAdsDispatchers(mediaPeriodId)) {
			(second as zzuf).zzc(mapLoadData(loadData!!))
		}
	}

	override fun zzad(windowIndex: Int, mediaPeriodId: zztw?, loadInfo: zztn?, loadData: zzts?) {
		if (updateAdsDispatchers(mediaPeriodId)) {
			(second as zzuf).zzd(loadInfo, mapLoadData(loadData!!))
		}
	}

	override fun zzae(windowIndex: Int, mediaPeriodId: zztw?, loadInfo: zztn?, loadData: zzts?) {
		if (updateAdsDispatchers(mediaPeriodId)) {
			(second as zzuf).zze(loadInfo, mapLoadData(loadData!!))
		}
	}

	override fun zzaf(
		windowIndex: Int,
		mediaPeriodId: zztw?,
		loadInfo: zztn?,
		loadData: zzts?,
		error: IOException?,
		wasCanceled: Boolean
	) {
		if (updateAdsDispatchers(mediaPeriodId)) {
			(second as zzuf).zzf(loadInfo, mapLoadData(loadData!!), error, wasCanceled)
		}
	}

	override fun zzag(windowIndex: Int, mediaPeriodId: zztw?, loadInfo: zztn?, loadData: zzts?) {
		if (updateAdsDispatchers(mediaPeriodId)) {
			(second as zzuf).zzg(loadInfo, mapLoadData(loadData!!))
		}
	}

	override fun zzb(timestamp: Long): zzdtp {
		fourth = timestamp
		return this
	}

	/**
	 * Validates fourth and first through zzhbk.zzc before building the component from all four
	 * slots.
	 */
	override fun zzc(): zzdtq {
		zzhbk.zzc(fourth as Long?, Long::class.javaObjectType)
		zzhbk.zzc(first as String?, String::class.java)
		return RequestComponent(second as p2q2ntz_2?, third as phu57ch_2?, fourth as Long?, first as String?)
	}

	/**
	 * Passes a map holding a fresh Throwable (which records the current call stack), a null aid
	 * and the touch event to he. Success reports 3003 with the duration; failure becomes zzfon
	 * with code 2005.
	 */
	@Synchronized
	@Throws(zzfon::class)
	override fun zzd(requestKey: String?, event: MotionEvent?) {
		try {
			val currentTimeMillis = System.currentTimeMillis()
			val args = arrayOfNulls<Any>(1)
			val map = HashMap<String, Any?>()
			args[0] = map
			map.put("t", Throwable())
			map.put("aid", null)
			map.put("evt", event)
			first!!.javaClass.getDeclaredMethod("he", Map::class.java).invoke(first, *args)
			(fourth as zzfmq).zzd(3003, System.currentTimeMillis() - currentTimeMillis)
			return
		} catch (e: Exception) {
			throw zzfon(2005, e)
		}
	}

	/**
	 * Click signals: the base map from third is tagged f=c with the context, click string, view
	 * and activity, then sent to the target and encoded; returns null when invocation fails.
	 */
	@Synchronized
	override fun zza(
		context: Context?,
		requestKey: String?,
		clickString: String?,
		view: View?,
		activity: Activity?
	): String? {
		val map = (third as zzfop).zza()
		map.put("f", "c")
		map.put("ctx", context)
		map.put("cs", clickString)
		map.put("aid", null)
		map.put("view", view)
		map.put("act", activity)
		return encodeBase64Payload(invokeSignals(map))
	}

	/**
	 * View signals: same flow as clicks, tagged f=v and without a click string.
	 */
	@Synchronized
	override fun zzb(context: Context?, requestKey: String?, view: View?, activity: Activity?): String? {
		val map = (third as zzfop).zzc()
		map.put("f", "v")
		map.put("ctx", context)
		map.put("aid", null)
		map.put("view", view)
		map.put("act", activity)
		return encodeBase64Payload(invokeSignals(map))
	}

	/**
	 * Query signals: same flow, tagged f=q with only the context.
	 */
	@Synchronized
	override fun zzc(context: Context?, requestKey: String?): String? {
		val map = (third as zzfop).zzb()
		map.put("f", "q")
		map.put("ctx", context)
		map.put("aid", null)
		return encodeBase64Payload(invokeSignals(map))
	}

	/**
	 * Handles a message payload for the role chosen by kind: 5 opens content for an ad web view, 8
	 * forwards parsed params, and every other kind reports a click URL.
	 */
	override fun zzb(o: Any?) {
		val kind = this.kind
		var intent: Intent? = null
		var allowedForLockScreen = true
		when (kind) {
			5 -> {
				var url = o as String?
				val adWebView = this.second as zza
				val params = this.third as MutableMap<String, String>
				val action = this.first as String?
				val handler = this.fourth as zzbju
				val webView = adWebView as zzcgb
				val config: zzfcr? = webView.zzD()
				val response: zzfcv? = webView.zzP()
				var customTabAllowed = 0
				val attributionEnabled: Boolean
				val trackingId: String?
				if (config != null && response != null) {
					trackingId = response.zzb
					attributionEnabled = config.zzak
				} else {
					trackingId = ""
					attributionEnabled = false
				}
				var scEnabled: Boolean
				// A message can turn sc off with sc=0, but only while that flag is enabled.
				if (zzba.zzc().zzb(zzbci.zzjS) as Boolean && params.containsKey("sc")
					&& (params.get("sc") as String).equals("0")) {
					scEnabled = false
				} else {
					scEnabled = true
				}
				// Expanding an already expanded web view is refused with a log line.
				if ("expand".equals(action, ignoreCase = true)) {
					if (webView.zzaA()) {
						zzcat.zzj("Cannot expand WebView that is already expanded.")
					} else {
						handler.z282z(false)
						(adWebView as zzchg).zzaF(zzbju.zzf(params), zzbju.zzb(params), scEnabled)
					}
				} else if ("webapp".equals(action, ignoreCase = true)) {
					handler.z282z(false)
					if (zzba.zzc().zzb(zzbci.zzkQ) as Boolean) {
						val lockScreen = params.get("is_allowed_for_lock_screen")
						// Lock-screen use is allowed only when the flag is on and the param is
						// exactly "1"; a missing param disallows it.
						if (lockScreen !== "1" && (lockScreen == null || !lockScreen.equals("1"))) {
							allowedForLockScreen = false
						}
					} else {
						allowedForLockScreen = false
					}
					// With a URL the web app loads it; otherwise the html and baseurl params are
					// loaded.
					if (url != null) {
						(adWebView as zzchg).zzaH(zzbju.zzf(params), zzbju.zzb(params), url, scEnabled, allowedForLockScreen)
					} else {
						(adWebView as zzchg)
							.zzaG(
								zzbju.zzf(params), zzbju.zzb(params), params.get("html") as String?,
								params.get("baseurl") as String?, scEnabled
							)
					}
				} else {
					// Custom tabs need the first flag on and the opt-out flag off. With the
					// allowlist flag on, they also need a non-empty ';'-separated list containing
					// this package; an empty list or null context leaves them disallowed. Example:
					// list "a.b;c.d" with package c.d gives allowed.
					val isCustomTab = "chrome_custom_tab".equals(action, ignoreCase = true)
					val attributionManager: zzedo? = handler.hcrh1
					if (isCustomTab) {
						val context = webView.context
						run l1@{
							if (zzba.zzc().zzb(zzbci.zzes) as Boolean) {
								if (zzba.zzc().zzb(zzbci.zzey) as Boolean) {
									zze.zza("User opt out chrome custom tab.")
								} else {
									if (zzba.zzc().zzb(zzbci.zzew) as Boolean) {
										val allowedPackages = zzba.zzc().zzb(zzbci.zzex) as String
										if (!allowedPackages.isEmpty() && context != null) {
											val packageName = context.packageName
											val iterator = zzftj.zzc(zzfsh.zzc(';')).zzd(allowedPackages).iterator()
											// Custom tabs stay allowed only if this package is on the list.
											do {
												if (!iterator.hasNext()) {
													return@l1
												}
											} while (!(iterator.next() as String).equals(packageName))
											customTabAllowed = 1
										}
									} else {
										customTabAllowed = 1
									}
								}
							}
						}
						// If allowed but unsupported, zalvivia(4) is reported and the browser
						// fallback below runs; if not allowed, the fallback runs directly.
						val customTabsSupported = zzbdj.zzg(webView.context)
						if (customTabAllowed != 0) {
							if (customTabsSupported) {
								handler.z282z(true)
								if (TextUtils.isEmpty(url)) {
									zzcat.zzj("Cannot open browser with null or empty url")
									handler.zalvivia(7)
									return
								}
								val uri = Uri.parse(url)
								val resolvedUri = zzbju.pa0afl8(
									zzbju.exbt3ah(webView.context, webView.zzI(), uri, webView.zzF(), webView.zzi())
								)
								// When attribution accepts the resolved URL, nothing is opened
								// here.
								if (attributionEnabled && attributionManager != null
									&& handler.hcrh1(adWebView, webView.context, resolvedUri.toString(), trackingId)) {
									return
								}
								// A new listener is stored on the handler and sent inside the
								// overlay as a binder, so the tab can call back into it.
								handler.pru11tg = uci08l_2(handler)
								val overlayHost = adWebView as zzchg
								val tabUrl = resolvedUri.toString()
								val binder: IBinder = ObjectWrapper.wrap(handler.pru11tg).asBinder()
								overlayHost.zzaD(zzc(null, tabUrl, null, null, null, null, null, null, binder, true), scEnabled)
								return
							}
							handler.zalvivia(4)
						}
						// The fallback opens through sjvjk with these two extra params set.
						params.put("use_first_package", "true")
						params.put("use_running_process", "true")
						handler.sjvjk(adWebView, params, attributionEnabled, trackingId, scEnabled)
					} else if ("app".equals(action, ignoreCase = true)
						&& "true".equals(params.get("system_browser"), ignoreCase = true)) {
						// An app action asking for the system browser goes to sjvjk without the
						// extra params.
						handler.sjvjk(adWebView, params, attributionEnabled, trackingId, scEnabled)
					} else if ("open_app".equals(action, ignoreCase = true)) {
						// Opening an app needs the flag, a p param and a launch intent for that
						// package; if any is missing, nothing opens. If attribution accepts the
						// package, no intent is launched.
						if (zzba.zzc().zzb(zzbci.zzhY) as Boolean) {
							handler.z282z(true)
							val packageName = params.get("p")
							if (packageName == null) {
								zzcat.zzj("Package name missing from open app action.")
							} else if (!attributionEnabled || attributionManager == null
								|| !handler.hcrh1(adWebView, webView.context, packageName, trackingId)) {
								val packageManager: PackageManager? = webView.context.packageManager
								if (packageManager == null) {
									zzcat.zzj("Cannot get package manager from open app action.")
								} else {
									val launchIntentForPackage = packageManager.getLaunchIntentForPackage(packageName)
									if (launchIntentForPackage != null) {
										val overlayHost = adWebView as zzchg
										val overlayListener: zzx? = handler.pru11tg
										overlayHost.zzaD(zzc(launchIntentForPackage, overlayListener), scEnabled)
									}
								}
							}
						}
					} else {
						// Default path: builds an intent from intent_url if one parses; a parse
						// error is logged and the intent stays null.
						handler.z282z(true)
						val intentUrl = params.get("intent_url")
						if (!TextUtils.isEmpty(intentUrl)) {
							try {
								intent = Intent.parseUri(intentUrl, 0)
							} catch (e: URISyntaxException) {
								zzcat.zzh("Error parsing the url: " + intentUrl, e)
							}
						}
						if (intent != null && intent.data != null) {
							val data = intent.data
							if (!Uri.EMPTY.equals(data)) {
								val uri = zzbju.pa0afl8(
									zzbju.exbt3ah(webView.context, webView.zzI(), data, webView.zzF(), webView.zzi())
								)
								// setData clears the intent's type, so the type is kept through
								// setDataAndType only when the flag allows it.
								if (!TextUtils.isEmpty(intent.type)) {
									if (zzba.zzc().zzb(zzbci.zzhZ) as Boolean) {
										intent.setDataAndType(uri, intent.type)
									} else {
										intent.setData(uri)
									}
								} else {
									intent.setData(uri)
								}
							}
						}
						val asyncIntent: Int
						// Async mode needs the flag, action intent_async and an event_id; it
						// installs a result listener and turns sc off.
						if (zzba.zzc().zzb(zzbci.zzin) as Boolean && "intent_async".equals(action, ignoreCase = true)
							&& params.containsKey("event_id")) {
							asyncIntent = 1
						} else {
							asyncIntent = 0
						}
						val results = HashMap<String?, Boolean>()
						if (asyncIntent != 0) {
							handler.pru11tg = u1e79_2(scEnabled, adWebView, results, params)
							scEnabled = false
						}
						if (intent != null) {
							if (attributionEnabled && attributionManager != null
								&& handler.hcrh1(adWebView, webView.context, intent.data!!.toString(), trackingId)) {
								// When attribution handles the open in async mode, the event id is
								// reported as true through openIntentAsync.
								if (asyncIntent != 0) {
									results.put(params.get("event_id"), true)
									(adWebView as zzbmd).zzd("openIntentAsync", results)
								}
							} else {
								val overlayHost = adWebView as zzchg
								val overlayListener: zzx? = handler.pru11tg
								overlayHost.zzaD(zzc(intent, overlayListener), scEnabled)
							}
						} else {
							// Without an intent, the URL is rewritten and the intent is described
							// by the i, m, p, c, f and e params.
							if (!TextUtils.isEmpty(url)) {
								val uri = Uri.parse(url)
								url = zzbju.pa0afl8(
									zzbju.exbt3ah(webView.context, webView.zzI(), uri, webView.zzF(), webView.zzi())
								).toString()
							}
							if (attributionEnabled && attributionManager != null
								&& handler.hcrh1(adWebView, webView.context, url, trackingId)) {
								if (asyncIntent != 0) {
									results.put(params.get("event_id"), true)
									(adWebView as zzbmd).zzd("openIntentAsync", results)
								}
							} else {
								val overlayHost = adWebView as zzchg
								val intentAction = params.get("i")
								val mimeType = params.get("m")
								val packageName = params.get("p")
								val componentName = params.get("c")
								val flags = params.get("f")
								val extras = params.get("e")
								val overlayListener: zzx? = handler.pru11tg
								overlayHost.zzaD(
									zzc(intentAction, url, mimeType, packageName, componentName, flags, extras, overlayListener),
									scEnabled
								)
							}
						}
					}
				}
				return
			}
			// Kind 8 only relays the parsed map to the helper.
			8 -> {
				val map = o as Map<*, *>?
				val paths = this.second as List<*>?
				val source = this.first as String?
				val helper = this.fourth as zzcgi
				helper.hk5wm(map, paths, source)
				return
			}
			else -> {
				// With attribution off, the URL is pinged, through zzcou when the flag is on. With
				// it on, an event is recorded with time, tracking id, URL and a mode. Mode is 2
				// when the context check passes or both the flag and zzU hold, else 1.
				val url = o as String?
				if (!(this.first as zzcgb).zzD().zzak) {
					if (zzba.zzc().zzb(zzbci.zzju) as Boolean) {
						(this.second as zzcou).zzi(url, this.third as zzfjx, zzay.zze())
					} else {
						(this.third as zzfjx).zzc(url, null)
					}
				} else {
					val currentTimeMillis = zzt.zzB().currentTimeMillis()
					val trackingId = (this.first as zzcgb).zzP().zzb
					val webView = this.first as zzcgb
					val mode: Int
					if (!zzt.zzo().zzx(webView.context)) {
						if (!(zzba.zzc().zzb(zzbci.zzgk) as Boolean) || !(this.first as zzcgb).zzD().zzU) {
							mode = 1
						} else {
							mode = 2
						}
					} else {
						mode = 2
					}
					val event = zzedq(currentTimeMillis, trackingId, url, mode)
					(this.fourth as zzedo).zzd(event)
				}
				return
			}
		}
	}

	/**
	 * Registers a callback under a random id, then sends JSON {id, args} to the web view under the
	 * engine's name. Any failure, including a null web view, fails the future, logs it, and always
	 * calls callback.zzb in the finally block.
	 */
	override fun zza(o: Any?) {
		val webView: zzbmq? = o as zzbnn?
		val args = this.second
		val future = this.third as zzcbl
		val engine = this.fourth as zzboe
		val callback = this.first as zzbng
		try {
			zzt.zzp()
			val id = UUID.randomUUID().toString()
			zzbji.zzo.zzc(id, jxx3_2(engine, callback, future))
			val json = JSONObject()
			json.put("id", id)
			json.put("args", engine.pa0afl8.zzb_3(args))
			webView!!.zzl(engine.sjvjk, json)
		} catch (e: Exception) {
			try {
				future.zzd(e)
				zzcat.zzh("Unable to invokeJavascript", e)
			} finally {
				callback.zzb()
			}
		}
	}

	/**
	 * Failure callback: kind 5 reports the error, kind 8 logs the uri, and any other kind ignores
	 * it.
	 */
	override fun zza(e: Throwable?) {
		when (kind) {
			5 -> {
				zzt.zzo().zzu(e, "OpenGmsgHandler.attributionReportingManager")
				return
			}
			8 -> {
				zzcat.zzj("Failed to parse gmsg params for: " + (third as Uri?))
				return
			}
			else -> return
		}
	}

	/**
	 * Shows the ad by format ordinal: 1 uses zzs, 2 uses zzt, 6 uses zzr. Any other ordinal or a
	 * false result throws "Adapter failed to show.", and adapter exceptions are wrapped in zzdhe.
	 */
	@Throws(zzdhe::class)
	override fun zza(flag: Boolean, context: Context?, adListener: zzcxy?) {
		run l1@{
			try {
				val ordinal = (third as AdFormat).ordinal
				val shown: Boolean
				if (ordinal != 1) {
					if (ordinal != 2) {
						if (ordinal != 6) {
							return@l1
						}
						shown = (second as zzbqv).zzr(ObjectWrapper.wrap(context))
					} else {
						shown = (second as zzbqv).zzt(ObjectWrapper.wrap(context))
					}
				} else {
					shown = (second as zzbqv).zzs(ObjectWrapper.wrap(context))
				}
				if (!shown) {
					return@l1
				}
			} catch (e: Throwable) {
				throw zzdhe(e)
			}
			// After a successful show, fourth is optional; when set, its zza runs only with the
			// flag off and zzaa equal to 2.
			if ((fourth as zzcyd?) == null) {
				return
			}
			if (!(zzba.zzc().zzb(zzbci.zzbu) as Boolean) && (first as zzfcr).zzaa == 2) {
				(fourth as zzcyd).zza()
			}
			return
		}
		throw zzdhe("Adapter failed to show.")
	}

	companion object {
		@JvmField
		var instance: a078ftf_2? = null

		/**
		 * Wraps the bytes in a message built with zzc(5) and serializes it. The Base64 flags 11
		 * are NO_PADDING (1) + NO_WRAP (2) + URL_SAFE (8), giving one unpadded URL-safe line.
		 */
		@JvmStatic
		fun encodeBase64Payload(bs: ByteArray?): String? {
			if (bs == null) {
				return null
			}
			val builder: zzapv = zzapw.zza()
			builder.zzc(5)
			builder.zza(zzgsr.zzv(bs, 0, bs.size))
			return Base64.encodeToString((builder.zzal() as zzapw).zzax(), 11)
		}
	}
}
