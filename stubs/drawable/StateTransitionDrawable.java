package drawable;

/** Stand-in for a rey material state-change drawable (animation state only; see AnimatedStateDrawable). */
public class StateTransitionDrawable extends AnimatedStateDrawable {
}
