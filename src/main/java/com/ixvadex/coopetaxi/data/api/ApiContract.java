/*
 * Holds the server's base URL and, in the nested Page interface, the relative path of each
 * endpoint the app calls. ApiModule parses BASE_URL into the default Retrofit base URL. Each
 * ApiService method names one Page constant in its @POST annotation, so a request goes to the base
 * URL with that path appended beneath it.
 */
package com.ixvadex.coopetaxi.data.api;

public class ApiContract {

    /**
     * Must keep its trailing slash: Retrofit rejects a base URL whose path does not end in '/',
     * and every Page path is resolved under this path.
     */
    public static final String BASE_URL = "https://book.rides.example/booking/";

    /**
     * Fields of an interface are implicitly public static final, and as compile-time string
     * constants they can serve as annotation values in ApiService. None of the paths has a leading
     * slash; adding one would make Retrofit resolve it against the host root and drop the base
     * URL's own path.
     */
    public interface Page {

        // ----------------------------------------------------------
        // Login, change password

        String LOGIN_RETAIL                 = "login/retail";
        String LOGIN_CORPORATE              = "login/corporate";
        String LOGOUT                       = "login/logout";
        /**
         * Posted by checkCredentials with LoginRetailBody, the same body type that the retail
         * login sends.
         */
        String CHECK_CREDENTIALS            = "credentials/retail";
        String GET_PASSWORD                 = "registration/password";

        // ----------------------------------------------------------
        // Profile, registration, credentials

        String REGISTRATION                 = "registration/new";
        String REGISTRATION_CHECK           = "registration/check";
        String GET_PROFILE                  = "profile/details/load";
        String CHANGE_PASSWORD              = "profile/password";
        String CHANGE_PHONE                 = "profile/phone";
        String CHANGE_PROFILE               = "profile/details/save";

        // ----------------------------------------------------------
        // Services availability

        String IS_SERVICE_AVAILABLE         = "data/services/available";
        String GET_SERVICES                 = "data/services/load";

        // ----------------------------------------------------------
        // Addresses

        String SEARCH_ADDRESS_BY_POSITION   = "addresses/search/position";
        String SEARCH_ADDRESS_BY_STRING     = "addresses/search/query";
        /**
         * Sent by getAirports with no request body.
         */
        String LOAD_AIRPORTS                = "addresses/airports";

        String ADD_ADDRESS                  = "addresses/book/add";
        String EDIT_ADDRESS                 = "addresses/book/edit";
        String DELETE_ADDRESS               = "addresses/book/delete";

        String GET_RECENT_ADDRESSES         = "addresses/book/load/recent";
        String GET_FAVORITE_ADDRESSES       = "addresses/book/load/favourites";

        // ----------------------------------------------------------
        // Booking

        String GET_PAYMENT_TYPES            = "data/paymentTypes";
        /**
         * Sits under data/ rather than booking/; startBookingCreation posts here with no
         * arguments.
         */
        String START_BOOKING                = "data/bookingStarted";
        String CANCEL                       = "booking/cancel";
        String GET_ACTIVE_BOOKING           = "booking/load/active";
        String GET_BOOKING_DETAILS          = "booking/load/details";
        String GET_DRIVER_POSITION          = "booking/load/driverPosition";
        String GET_CANCEL_CHARGE            = "booking/cancel/charge";

        String CALCULATE_JOURNEY_TIME       = "calculate/journeyTime";
        String CALCULATE_ARRIVAL_DELAY      = "calculate/arrivalDelay";
        String CALCULATE_DELAY              = "calculate/delay";
        String CALCULATE_PRICE              = "calculate/price";
        String CALCULATE_PREBOOK_LIMIT      = "calculate/prebookLimit";

        /**
         * Target of confirmBooking, which posts a ConfirmBookingBody here and reads a
         * ConfirmBookingResponse.
         */
        String CONFIRM_BOOKING              = "job/book";

        // ----------------------------------------------------------
        // History

        String GET_FULL_ACTIVE_BOOKING      = "booking/load/active/full";
        /**
         * ApiService reads the active and history paths into the same FullActiveBookingResponse
         * type.
         */
        String GET_FULL_HISTORY_BOOKING     = "booking/load/history/full";

        // ----------------------------------------------------------
        // Push notification

        String SET_PUSH_TOKEN               = "push/token";
        String CONFIRM_PUSH_MESSAGE         = "push/confirm";

        // ----------------------------------------------------------
        // Survey

        String LOAD_SURVEY                  = "survey/load";
        String SEND_SURVEY                  = "survey/confirm";

        // ----------------------------------------------------------
        // Data

        String LOAD_AIRLINES                = "data/airlines";
    }
}
