// Stand-in for Play Core's split-install session state (R8-merged base of the app's ImportStatus):
// one snapshot of an install session.
package app.tasks2;

public class StatusHolder {
}
