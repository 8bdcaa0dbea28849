package data.database

import app.model.OnBoardingEntity

/**
 * Room access to the onboarding table. OnboardingDaoImpl is the generated implementation.
 */
interface OnBoardingDao {
    suspend fun isOnboardingCompleted(): Boolean

    /** Stores the onboarding state, replacing the row with the same id. */
    suspend fun setOnboardingCompleted(vararg entities: OnBoardingEntity)
}
