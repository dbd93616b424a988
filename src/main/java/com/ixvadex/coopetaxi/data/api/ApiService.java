/*
 * Retrofit interface describing the booking-API calls; ApiModule turns it into a working
 * implementation with retrofit.create. Each method POSTs to a Page path from ApiContract. Gson
 * serializes its argument to JSON as the request body and reads the reply into the declared
 * response type, which an rx Observable delivers. Every request passes through the API
 * OkHttpClient, so the token and session headers and the cookie jar apply to all of them.
 */
package com.ixvadex.coopetaxi.data.api;

import com.ixvadex.coopetaxi.data.model.body.AddressesBody;
import com.ixvadex.coopetaxi.data.model.body.BookBody;
import com.ixvadex.coopetaxi.data.model.body.CalculateDelayBody;
import com.ixvadex.coopetaxi.data.model.body.CalculateJourneyTimeBody;
import com.ixvadex.coopetaxi.data.model.body.CalculatePrebookLimitBody;
import com.ixvadex.coopetaxi.data.model.body.CalculatePriceBody;
import com.ixvadex.coopetaxi.data.model.body.ConfirmBookingBody;
import com.ixvadex.coopetaxi.data.model.body.ConfirmPushBody;
import com.ixvadex.coopetaxi.data.model.body.CustomerInfo;
import com.ixvadex.coopetaxi.data.model.body.CustomerTypesBody;
import com.ixvadex.coopetaxi.data.model.body.DeleteAddressBody;
import com.ixvadex.coopetaxi.data.model.body.LoginCorporateBody;
import com.ixvadex.coopetaxi.data.model.body.LoginRetailBody;
import com.ixvadex.coopetaxi.data.model.body.NewProfileBody;
import com.ixvadex.coopetaxi.data.model.body.PasswordBody;
import com.ixvadex.coopetaxi.data.model.body.PhoneBody;
import com.ixvadex.coopetaxi.data.model.body.ProfileBody;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByPositionBody;
import com.ixvadex.coopetaxi.data.model.body.SearchAddressByStringBody;
import com.ixvadex.coopetaxi.data.model.body.ServicesAvailableBody;
import com.ixvadex.coopetaxi.data.model.body.SetTokenBody;
import com.ixvadex.coopetaxi.data.model.body.SurveyBody;
import com.ixvadex.coopetaxi.data.model.response.ActiveBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.AddressResponse;
import com.ixvadex.coopetaxi.data.model.response.AddressesResponse;
import com.ixvadex.coopetaxi.data.model.response.AirlinesResponse;
import com.ixvadex.coopetaxi.data.model.response.BookingDetailsResponse;
import com.ixvadex.coopetaxi.data.model.response.CalculatePriceResponse;
import com.ixvadex.coopetaxi.data.model.response.CancelBookResponse;
import com.ixvadex.coopetaxi.data.model.response.ConfirmBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.DelayArrivalResponse;
import com.ixvadex.coopetaxi.data.model.response.DelayResponse;
import com.ixvadex.coopetaxi.data.model.response.DriverPositionResponse;
import com.ixvadex.coopetaxi.data.model.response.FavoriteAddressResponse;
import com.ixvadex.coopetaxi.data.model.response.FullActiveBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.JourneyTimeResponse;
import com.ixvadex.coopetaxi.data.model.response.LoginCorporateResponse;
import com.ixvadex.coopetaxi.data.model.response.LoginResponse;
import com.ixvadex.coopetaxi.data.model.response.PaymentsResponse;
import com.ixvadex.coopetaxi.data.model.response.PrebookLimitResponse;
import com.ixvadex.coopetaxi.data.model.response.ProfileResponse;
import com.ixvadex.coopetaxi.data.model.response.ServiceAvailabilityResponse;
import com.ixvadex.coopetaxi.data.model.response.ServicesResponse;
import com.ixvadex.coopetaxi.data.model.response.StartBookingResponse;
import com.ixvadex.coopetaxi.data.model.response.SurveyResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {

    // ----------------------------------------------------------
    // Login, change password

    @POST(ApiContract.Page.LOGIN_RETAIL)
    Observable<LoginResponse> loginRetail(@Body LoginRetailBody body);

    /**
     * Corporate login has its own body and response types, separate from the retail login above.
     */
    @POST(ApiContract.Page.LOGIN_CORPORATE)
    Observable<LoginCorporateResponse> loginCorporate(@Body LoginCorporateBody body);

    /**
     * Logout takes a CustomerTypesBody, the same body that the payment-type and booking-list calls
     * use.
     */
    @POST(ApiContract.Page.LOGOUT)
    Observable<ApiResponse> logout(@Body CustomerTypesBody body);

    /**
     * Reuses LoginRetailBody, the retail login payload, but answers with only the status envelope.
     */
    @POST(ApiContract.Page.CHECK_CREDENTIALS)
    Observable<ApiResponse> checkCredentials(@Body LoginRetailBody body);

    /**
     * Keyed by phone number through PhoneBody, which isRegistered and changePhoneNumber also use.
     */
    @POST(ApiContract.Page.GET_PASSWORD)
    Observable<ApiResponse> getPassword(@Body PhoneBody body);

    // ----------------------------------------------------------
    // Profile, registration, credentials

    @POST(ApiContract.Page.REGISTRATION)
    Observable<ApiResponse> registerRetailUser(@Body NewProfileBody body);

    /**
     * Answers with a bare ApiResponse, so the outcome has to be read from its status string.
     */
    @POST(ApiContract.Page.REGISTRATION_CHECK)
    Observable<ApiResponse> isRegistered(@Body PhoneBody body);

    /**
     * Posts an empty body, so the request carries only the token and session headers that the
     * client adds.
     */
    @POST(ApiContract.Page.GET_PROFILE)
    Observable<ProfileResponse> getProfile();

    @POST(ApiContract.Page.CHANGE_PASSWORD)
    Observable<ApiResponse> changePassword(@Body PasswordBody body);

    @POST(ApiContract.Page.CHANGE_PHONE)
    Observable<ApiResponse> changePhoneNumber(@Body PhoneBody body);

    @POST(ApiContract.Page.CHANGE_PROFILE)
    Observable<ApiResponse> changeProfile(@Body ProfileBody body);

    // ----------------------------------------------------------
    // Services availability

    @POST(ApiContract.Page.IS_SERVICE_AVAILABLE)
    Observable<ServiceAvailabilityResponse> isDataServiceAvailable(@Body ServicesAvailableBody body);

    /**
     * Shares ServicesAvailableBody with isDataServiceAvailable but returns a ServicesResponse
     * instead of an availability answer.
     */
    @POST(ApiContract.Page.GET_SERVICES)
    Observable<ServicesResponse> getAvailableServices(@Body ServicesAvailableBody body);

    // ----------------------------------------------------------
    // Addresses

    @POST(ApiContract.Page.SEARCH_ADDRESS_BY_POSITION)
    Observable<AddressesResponse> searchAddressesByPosition(@Body SearchAddressByPositionBody body);

    /**
     * Both address searches read into AddressesResponse, and so do recent addresses and airports.
     */
    @POST(ApiContract.Page.SEARCH_ADDRESS_BY_STRING)
    Observable<AddressesResponse> searchAddressesByString(@Body SearchAddressByStringBody body);

    /**
     * Add and edit send the same BookBody, and each returns a single AddressResponse.
     */
    @POST(ApiContract.Page.ADD_ADDRESS)
    Observable<AddressResponse> addAddress(@Body BookBody body);

    @POST(ApiContract.Page.EDIT_ADDRESS)
    Observable<AddressResponse> editAddress(@Body BookBody body);

    /**
     * Deletion returns only the status envelope.
     */
    @POST(ApiContract.Page.DELETE_ADDRESS)
    Observable<ApiResponse> deleteAddress(@Body DeleteAddressBody body);

    @POST(ApiContract.Page.GET_RECENT_ADDRESSES)
    Observable<AddressesResponse> getRecentAddresses(@Body AddressesBody body);

    /**
     * Favourites use their own response type, unlike recent addresses, which come back as
     * AddressesResponse.
     */
    @POST(ApiContract.Page.GET_FAVORITE_ADDRESSES)
    Observable<FavoriteAddressResponse> getFavoriteAddresses(@Body AddressesBody body);

    /**
     * No request body; only the path selects this call.
     */
    @POST(ApiContract.Page.LOAD_AIRPORTS)
    Observable<AddressesResponse> getAirports();

    // ----------------------------------------------------------
    // Booking

    @POST(ApiContract.Page.GET_PAYMENT_TYPES)
    Observable<PaymentsResponse> getDataPaymentTypes(@Body CustomerTypesBody body);

    /**
     * Takes no arguments and posts an empty body, which yields a StartBookingResponse.
     */
    @POST(ApiContract.Page.START_BOOKING)
    Observable<StartBookingResponse> startBookingCreation();

    /**
     * This call and the ones below that take CustomerInfo share one body type; cancelBooking and
     * getCancelCharge also share CancelBookResponse.
     */
    @POST(ApiContract.Page.CANCEL)
    Observable<CancelBookResponse> cancelBooking(@Body CustomerInfo body);

    @POST(ApiContract.Page.GET_ACTIVE_BOOKING)
    Observable<ActiveBookingResponse> getActiveBookings(@Body CustomerTypesBody body);

    /**
     * Booking details, driver position and survey loading all post CustomerInfo as well.
     */
    @POST(ApiContract.Page.GET_BOOKING_DETAILS)
    Observable<BookingDetailsResponse> getBookingDetails(@Body CustomerInfo body);

    @POST(ApiContract.Page.GET_DRIVER_POSITION)
    Observable<DriverPositionResponse> getDriverPosition(@Body CustomerInfo body);

    /**
     * Same body and response type as cancelBooking, on a separate path.
     */
    @POST(ApiContract.Page.GET_CANCEL_CHARGE)
    Observable<CancelBookResponse> getCancelCharge(@Body CustomerInfo body);

    @POST(ApiContract.Page.CALCULATE_JOURNEY_TIME)
    Observable<JourneyTimeResponse> calculateJourneyTime(@Body CalculateJourneyTimeBody body);

    /**
     * Both delay calculations post a CalculateDelayBody and differ only in path and response type.
     */
    @POST(ApiContract.Page.CALCULATE_ARRIVAL_DELAY)
    Observable<DelayArrivalResponse> calculateArrivalDelay(@Body CalculateDelayBody body);

    @POST(ApiContract.Page.CALCULATE_DELAY)
    Observable<DelayResponse> calculateDelay(@Body CalculateDelayBody body);

    /**
     * Price, journey time and prebook limit each have their own body and response types.
     */
    @POST(ApiContract.Page.CALCULATE_PRICE)
    Observable<CalculatePriceResponse> calculatePrice(@Body CalculatePriceBody body);

    @POST(ApiContract.Page.CALCULATE_PREBOOK_LIMIT)
    Observable<PrebookLimitResponse> calculatePrebookLimit(@Body CalculatePrebookLimitBody body);

    /**
     * Posts the ConfirmBookingBody to the job/book path.
     */
    @POST(ApiContract.Page.CONFIRM_BOOKING)
    Observable<ConfirmBookingResponse> confirmBooking(@Body ConfirmBookingBody body);

    // ----------------------------------------------------------
    // History

    @POST(ApiContract.Page.GET_FULL_ACTIVE_BOOKING)
    Observable<FullActiveBookingResponse> getFullActiveBooking(@Body CustomerTypesBody body);

    /**
     * The active and history lists share both CustomerTypesBody and FullActiveBookingResponse and
     * differ only in path.
     */
    @POST(ApiContract.Page.GET_FULL_HISTORY_BOOKING)
    Observable<FullActiveBookingResponse> getFullHistoryBooking(@Body CustomerTypesBody body);

    // ----------------------------------------------------------
    // Push notification

    @POST(ApiContract.Page.SET_PUSH_TOKEN)
    Observable<ApiResponse> setPushNotificationToken(@Body SetTokenBody body);

    /**
     * Push confirmation returns only the status envelope, like token registration.
     */
    @POST(ApiContract.Page.CONFIRM_PUSH_MESSAGE)
    Observable<ApiResponse> confirmPushMessage(@Body ConfirmPushBody body);

    // ----------------------------------------------------------
    // Survey

    @POST(ApiContract.Page.LOAD_SURVEY)
    Observable<SurveyResponse> getSurvey(@Body CustomerInfo body);

    /**
     * Survey answers go out in a SurveyBody, while getSurvey fetches the survey itself with
     * CustomerInfo.
     */
    @POST(ApiContract.Page.SEND_SURVEY)
    Observable<ApiResponse> sendSurvey(@Body SurveyBody body);

    // ----------------------------------------------------------
    // Data

    @POST(ApiContract.Page.LOAD_AIRLINES)
    Observable<AirlinesResponse> getAirlines(@Body SearchAddressByStringBody body);
}
