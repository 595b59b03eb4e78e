// Stand-in for a dagger-style Provider in Google's libraries (R8-renamed): zza() = the instance.
package inject;

public interface InstanceProvider {
    Object zza();
}
