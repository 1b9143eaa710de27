// Stand-in for the Play services activity-recognition client interface.
package locationapi;

/**
 * An entry point of the activity-recognition API.
 */
public interface ActivityRecognitionProvider {
}
