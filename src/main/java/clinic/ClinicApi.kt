package clinic

/**
 * Retrofit API on the functions client; the app calls none of its endpoints yet.
 */
interface ClinicApi
