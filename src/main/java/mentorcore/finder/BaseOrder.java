package mentorcore.finder;

/**
 * An ordering of a search by an attribute (a path such as "pessoa.nome").
 */
public class BaseOrder {

    private final String attribute;

    private final boolean ascending;

    public BaseOrder(String attribute) {
        this(attribute, true);
    }

    public BaseOrder(String attribute, boolean ascending) {
        this.attribute = attribute;
        this.ascending = ascending;
    }

    public String getAttribute() {
        return attribute;
    }

    public boolean isAscending() {
        return ascending;
    }
}
