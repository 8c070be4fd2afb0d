// Stand-in for the lifecycle library's creation extras (not served in this version).
package creation;

public class ModelExtras {
}
