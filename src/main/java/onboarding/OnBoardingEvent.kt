package onboarding

/**
 * What the onboarding pager is told to do: move on from a step (app.onboarding.NextStep), or end
 * the onboarding (OnBoardingFinished).
 */
abstract class OnBoardingEvent

/** The onboarding is over; the host activity closes it. */
object OnBoardingFinished : OnBoardingEvent() {
    override fun toString(): String = "Finished"
}
