/*
 * Empty marker interface that declares no methods for implementers.
 */
package video.vidstatus.vidma.Model;

public interface Listable {
}
