/*
 * Talks to one JSON servlet: each call wraps its payload in a JsonRequest with a header rebuilt
 * per call, sends it through the inherited getRequest and decodes the typed data from the reply.
 * Calls returning a user store its lastmod and id in MotosoundServerQueryInfo, and getEntities
 * raises the stored lastmod for a type to the newest one requested. updateEntityList fetches an id
 * list, then pulls entities in batches sized by a per-type limit, shrinking batches on error 2090
 * and halving MAX_RESPONSE_LENGTH on OutOfMemoryError. getInstance must run first, since it fills
 * the static device used in every header.
 */
package hu.elrodex.android.motosound.data.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import hu.elrodex.android.library.dto.DeviceType;
import hu.elrodex.android.library.dto.EntityInfo;
import hu.elrodex.android.library.dto.OperatingSystem;
import hu.elrodex.android.library.dto.Success;
import hu.elrodex.android.library.service.DefaultServiceException;
import hu.elrodex.android.library.service.JsonRequest;
import hu.elrodex.android.library.service.JsonResponse;
import hu.elrodex.android.library.service.ServiceManager;
import hu.elrodex.android.motosound.data.MotosoundApplication;
import hu.elrodex.android.motosound.data.entity.dto.BinaryDataSource;
import hu.elrodex.android.motosound.data.entity.dto.ReportDTO;
import hu.elrodex.android.motosound.data.entity.dto.SoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserProfileData;
import hu.elrodex.android.motosound.data.entity.dto.UserProfileSettingsData;
import hu.elrodex.android.motosound.data.entity.dto.UserRegistrationData;
import hu.elrodex.android.motosound.data.entity.dto.UserSocialRegistrationData;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundDTO;
import hu.elrodex.android.motosound.data.entity.dto.UserSoundSettingsData;
import hu.elrodex.android.motosound.data.entity.rto.SoundRTO;
import hu.elrodex.android.motosound.data.exception.ServiceException;
import hu.elrodex.android.motosound.data.ioformat.StringData;
import hu.elrodex.android.motosound.data.ioformat.UserRefreshData;
import hu.elrodex.android.motosound.data.service.MotosoundServerQueryInfo;
import hu.elrodex.android.motosound.data.util.DTOSaver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MotosoundServiceManager extends ServiceManager {

	/**
	 * Each constant's name() is sent as the request name, so renaming or respelling a constant
	 * changes what the server receives.
	 */
	public enum API_REQUEST {
		GetManufacturerInfo, GetManufacturers, GetMufflerBrandInfo, GetMufflerBrands,
		GetSoundInfo, GetSounds,
		UserRegistration, UserSocialRegistration, ModifyProfile, ModifyProfileSettings,
		Login, SaveSound, SetFavouriteSound, RateSound, SendFeedback, DeleteBinaryData,
		GetSystemParameter, GetSystemParameterInfo, GetSystemParameters, RefreshUser, RegisterForPush
	}
	
	/**
	 * Endpoint handed to the ServiceManager constructor when the single instance is created.
	 */
	private static final String SERVER_IP_ADDRESS = "http://203.0.113.42:8080/motosound_front/MotoSoundServlet";
	private static boolean SECURE_CONNECTION = false;
	
	/**
	 * Sent in every request header; updateEntityList halves it after an OutOfMemoryError, and
	 * since it is static the smaller value stays for all later requests in the process.
	 */
	public static int MAX_RESPONSE_LENGTH = 2000000;
	/**
	 * Used both as the header's timeout and as the value getTimeoutInMillis reports.
	 */
	public static int TIMEOUT_IN_MILLIS = 60000;
	
	/**
	 * Stays null until the first getInstance call builds it, unless setDevice assigns one earlier;
	 * getRequestHeader copies whatever is here at call time.
	 */
	private static JsonRequest.Device device;
	
	private static MotosoundServiceManager INSTANCE;
	
	/**
	 * Creates the instance on the first call and builds the device description at the same time,
	 * which needs MotosoundApplication's context to be available already.
	 */
	public static MotosoundServiceManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MotosoundServiceManager(SERVER_IP_ADDRESS);
			// Device identity is the secure ANDROID_ID plus OS release, maker and model, typed
			// TABLET or MOBILE by MotosoundApplication.TABLET.
			device = new JsonRequest.Device(Settings.Secure.getString(MotosoundApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID),
					OperatingSystem.ANDROID.name(), Build.VERSION.RELEASE, Build.MANUFACTURER, Build.MODEL, (MotosoundApplication.TABLET ? DeviceType.TABLET.name() : DeviceType.MOBILE.name()));
		}
		return INSTANCE;
	}
	
	protected MotosoundServiceManager(String serverIpAddress) {
		super(serverIpAddress);
	}
	
	/**
	 * Goes through getEntities, so a successful call also advances the stored SoundDTO lastmod to
	 * the newest lastmod among the passed infos.
	 */
	public List<SoundDTO> getSounds(List<EntityInfo> entityInfos) throws DefaultServiceException{
		return getEntities(entityInfos, SoundDTO.class, API_REQUEST.GetSounds);
	}
	
	public UserDTO registerUser(UserRegistrationData userRegistrationData)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.UserRegistration, userRegistrationData, UserDTO.class);
	}
	
	public UserDTO socialRegister(UserSocialRegistrationData userSocialRegistrationData)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.UserSocialRegistration, userSocialRegistrationData, UserDTO.class);
	}
	
	public UserDTO modifyProfile(UserProfileData userProfileData)  throws DefaultServiceException{
		UserDTO cloudUserDTO = doSimpleRequest(API_REQUEST.ModifyProfile, userProfileData, UserDTO.class);
		// Records the returned user's lastmod under UserDTO and its id, as modifyProfileSettings,
		// login and refreshUser also do after a successful reply.
		MotosoundServerQueryInfo.getInstance().setLastMod(UserDTO.class, cloudUserDTO.getLastmod(), cloudUserDTO.getId());
		return cloudUserDTO;
	}
	
	public UserDTO modifyProfileSettings(UserProfileSettingsData userProfileSettingsData)  throws DefaultServiceException{
		UserDTO cloudUserDTO = doSimpleRequest(API_REQUEST.ModifyProfileSettings, userProfileSettingsData, UserDTO.class);
		MotosoundServerQueryInfo.getInstance().setLastMod(UserDTO.class, cloudUserDTO.getLastmod(), cloudUserDTO.getId());
		return cloudUserDTO;
	}
	
	public Success sendReport(ReportDTO report)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.SendFeedback, report, Success.class);
	}
	
	public UserDTO login(UserDTO user)  throws DefaultServiceException{
		UserDTO cloudUserDTO = doSimpleRequest(API_REQUEST.Login, user, UserDTO.class);
		MotosoundServerQueryInfo.getInstance().setLastMod(UserDTO.class, cloudUserDTO.getLastmod(), cloudUserDTO.getId());
		return cloudUserDTO;
	}
	
	public UserDTO refreshUser(UserRefreshData userRefreshData)  throws DefaultServiceException{
		UserDTO cloudUserDTO = doSimpleRequest(API_REQUEST.RefreshUser, userRefreshData, UserDTO.class);
		MotosoundServerQueryInfo.getInstance().setLastMod(UserDTO.class, cloudUserDTO.getLastmod(), cloudUserDTO.getId());
		return cloudUserDTO;
	}
	
	public SoundDTO updateSound(SoundRTO soundRTO)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.SaveSound, soundRTO, SoundDTO.class);
	}
	
	public UserSoundDTO setFavouriteSound(UserSoundSettingsData userSoundSettingsData)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.SetFavouriteSound, userSoundSettingsData, UserSoundDTO.class);
	}
	
	public UserSoundDTO rateSound(UserSoundSettingsData userSoundSettingsData)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.RateSound, userSoundSettingsData, UserSoundDTO.class);
	}
	
	/**
	 * Sends the same SendFeedback request as sendReport.
	 */
	public Success sendFeedback(ReportDTO reportDTO)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.SendFeedback, reportDTO, Success.class);
	}
	
	public Success deleteBinaryData(BinaryDataSource binaryDataSource)  throws DefaultServiceException{
		return doSimpleRequest(API_REQUEST.DeleteBinaryData, binaryDataSource, Success.class);
	}
	
	/**
	 * The string is sent as the data of a RegisterForPush request; a failed request propagates as
	 * DefaultServiceException.
	 */
	public Success registerForPush(StringData gcmId) throws DefaultServiceException {
		return doSimpleRequest(API_REQUEST.RegisterForPush, gcmId, Success.class);
	}
	
	/**
	 * Fetches a single sound by id and saves it through the DTOSaver.
	 * 
	 * @param soundId
	 * @return the sound, or null on a service error
	 */
	public SoundDTO getSound(long soundId) {
		// Builds a one-element id list with lastmod 0; the (int) cast keeps only the low 32 bits,
		// so the id must fit in an int. Unlike getEntities it leaves the stored lastmod untouched,
		// and only DefaultServiceException is caught, so an empty data list makes get(0) throw
		// IndexOutOfBoundsException to the caller.
		SoundDTO soundDTO = null;
		List<EntityInfo> ids = new ArrayList<EntityInfo>();
		ids.add(new EntityInfo((int) soundId, 0L, 0));
		JsonRequest<List<EntityInfo>> request = new JsonRequest<List<EntityInfo>>(API_REQUEST.GetSounds.name(), getRequestHeader(),ids);
		try {
			String responseJson = getRequest(convertRequestToJson(request));
			JsonResponse<List<SoundDTO>> response = getResponseFromJsonWithList(responseJson, SoundDTO.class);
			DTOSaver.saveSoundDTO(response.getData().get(0));
			soundDTO = response.getData().get(0);
		} catch (DefaultServiceException e) {
			soundDTO = null;
			e.printStackTrace();
		}
		
		return soundDTO;
	}
	
	/**
	 * Shared path for single-object calls: request name from the enum, a fresh header, one round
	 * trip, and the reply's data typed as returnType; service errors propagate unchanged.
	 */
	protected <T,U> U doSimpleRequest(API_REQUEST request_type, T param, Class<U> returnType) throws DefaultServiceException {
		JsonRequest<T> request = new JsonRequest<T>(request_type.name(), getRequestHeader(), param);
		String responseJson = getRequest(convertRequestToJson(request));
		JsonResponse<U> response = getResponseFromJson(responseJson, returnType);
		return response.getData();
	}
	
	/**
	 * Same round trip as doSimpleRequest but decodes the reply as a list of EntityInfo, the
	 * entries that updateEntityList then fetches in batches.
	 */
	protected <T> List<EntityInfo> getEntityIds(API_REQUEST request_type, T param) throws DefaultServiceException {
		JsonRequest<T> request = new JsonRequest<T>(request_type.name(), getRequestHeader(), param);
		String responseJson = getRequest(convertRequestToJson(request));
		JsonResponse<List<EntityInfo>> response = getResponseFromJsonWithList(responseJson, EntityInfo.class);
		return response.getData();
	}
	
	protected <T> List<T> getEntities(List<EntityInfo> ids, Class<? extends T> type, API_REQUEST requestName) throws DefaultServiceException {
		JsonRequest<List<EntityInfo>> request = new JsonRequest<List<EntityInfo>>(requestName.name(), getRequestHeader(),ids);
		String responseJson = getRequest(convertRequestToJson(request));
		JsonResponse<List<T>> response = getResponseFromJsonWithList(responseJson, type);
		
		// Szerver oldali lastmod kezelés
		long newLastmod = MotosoundServerQueryInfo.getInstance().getLastMod(type);
		// Stored lastmod only moves forward and only after the reply parsed: with 100 stored and
		// requested lastmods 90, 150 and 120, 150 is stored; a failed request leaves it unchanged.
		for(EntityInfo e : ids) {
			if (e.getLastmod() > newLastmod) {
				newLastmod = e.getLastmod();
			}
		}
		
		MotosoundServerQueryInfo.getInstance().setLastMod(type, newLastmod);
		
		return response.getData();
	}
	
	/**
	 * Collected batches are returned in id order; any error other than code 2090 or
	 * OutOfMemoryError aborts the whole update and discards what was already collected.
	 */
	public <T, P> List<T> updateEntityList(Class<? extends T> type, API_REQUEST idRequest, API_REQUEST listRequest, P param) throws DefaultServiceException{
		{
			if (isDebug()) {
				// In debug builds the start and end logs carry millisecond timestamps, giving the
				// duration of the whole update.
				Log.wtf("Request start: " + listRequest.name(), ""+System.currentTimeMillis());
			}
			List<T> result = new ArrayList<T>();
			List<EntityInfo> ids = getEntityIds(idRequest, param);
			// An empty id list returns an empty result without any entity request.
			if(ids.size() > 0) {
				int start = 0;
				int limit = MotosoundServerQueryInfo.getInstance().getLimit(type);
				int end = limit;
				if (limit > ids.size()) {
					end = ids.size();
				}
				do {
					try {
						result.addAll(getEntities(ids.subList(start, end), type, listRequest));
						// Batches advance by limit with end clamped to the list size: 25 ids with
						// limit 10 fetch [0,10), [10,20), [20,25), after which start becomes 25
						// and the loop ends.
						if(end + limit < ids.size()) {
							start = end;
							end = end + limit;
						} else {
							start = end;
							end = ids.size();
						}
					} catch(ServiceException e) {
						if (MotosoundApplication.DEBUG) {
							e.printStackTrace();
						}
						// 2090: the response was too large, retry with a smaller batch
						if (e.getErrorCode() == 2090) {
							// Error 2090 retries the same start with the smaller limit returned by
							// decreaseLimit; continue jumps to the while test, which still holds
							// because start did not move.
							limit = MotosoundServerQueryInfo.getInstance().decreaseLimit(type);
							if(start + limit < ids.size()) {
								end = start + limit;
							} else {
								end = ids.size(); 
							}
							continue;
						}
						throw e;
					} catch (final OutOfMemoryError e) {
						System.gc();
						if (MotosoundApplication.DEBUG) {
							e.printStackTrace();
						}
						// start and end are left as they were, so the loop retries the same batch
						// with a header carrying the halved response length.
						MAX_RESPONSE_LENGTH = MAX_RESPONSE_LENGTH / 2;
					}
				} while (start < ids.size());
			}
			
			if (isDebug()) {
				Log.wtf("Request end: " + listRequest.name(), ""+System.currentTimeMillis());
			}
			return result;
		}
	}
	
	@Override
	protected Context getApplicationContext() {
		return MotosoundApplication.getAppContext();
	}

	@Override
	protected SharedPreferences getPrefs() {
		return MotosoundApplication.getSharedPreference();
	}

	@Override
	protected boolean isConnected() {
		return false;
	}

	/**
	 * Error factories return the app's ServiceException, the type updateEntityList catches to
	 * inspect error code 2090.
	 */
	@Override
	protected DefaultServiceException getServiceException(int code) {
		return new ServiceException(MotosoundApplication.getAppContext(), code);
	}

	@Override
	protected DefaultServiceException getServiceException(int code, Throwable cause) {
		return new ServiceException(MotosoundApplication.getAppContext(), code, cause);
	}

	@Override
	protected DefaultServiceException getServiceException(JsonResponse.ResponseStatus status) {
		return new ServiceException(MotosoundApplication.getAppContext(), status);
	}
	
	@Override
	protected boolean isDebug() {
		return MotosoundApplication.DEBUG;
	}

	@Override
	protected boolean isSecureConnection() {
		return SECURE_CONNECTION;
	}

	@Override
	protected int getKeystore() {
		return 0;
	}

	@Override
	protected int getTimeoutInMillis() {
		return TIMEOUT_IN_MILLIS;
	}

	@Override
	protected String getAppName() {
		return "Motosound";
	}

	@Override
	protected JsonRequest.RequestHeader getRequestHeader() {
		// A new header per call stamps the current time and reads MAX_RESPONSE_LENGTH and the
		// static device at that moment, so changes to either affect later requests.
		return new JsonRequest.RequestHeader(TIMEOUT_IN_MILLIS, System.currentTimeMillis(), getAppName(), MotosoundApplication.getAppVersion().versionName, Locale.getDefault().getCountry(), getDevice(), null, MAX_RESPONSE_LENGTH);
	}

	/**
	 * Returns null until getInstance or setDevice has run.
	 */
	public static JsonRequest.Device getDevice() {
		return device;
	}

	public static void setDevice(JsonRequest.Device device) {
		MotosoundServiceManager.device = device;
	}
}
