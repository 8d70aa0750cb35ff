package mentorcore.utilities.impl.manifestocte;

public class UtilityManifestoCte {
}
