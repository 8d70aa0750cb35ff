/*
 * Builds a Hibernate Criteria from a search description kept in memory. Callers add filters
 * through and() and or(), which return BaseFilter groups, and set orders, a projection and paging
 * directly. toCriteria then walks the filter tree, turning each leaf into a Criterion and each
 * group into a conjunction or disjunction. Every dotted attribute path, whether in a filter, a
 * projection or an order, is resolved against the root alias. Each relation prefix gets one
 * left-outer-join alias, and that alias is reused through a map that is local to a single
 * toCriteria call.
 */
package mentorcore.finder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.finder.enums.BaseEnumType;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.sql.JoinType;
import org.hibernate.transform.ResultTransformer;

/**
 * A search of an entity class: its filters (all of them must hold), orders, selected attributes
 * and paging. Service.executeSearch runs it.
 */
public class BaseCriteria {

    /**
     * Alias of the root entity; every resolved property and every generated join starts from it.
     */
    private static final String ROOT = "this_vo";

    private final Class voClass;

    /**
     * Root of the filter tree, always a conjunction; being final, all filters of the search hang
     * under this one object.
     */
    private final BaseFilter filter = new BaseFilter(BaseEnumType.CONJUNCTION);

    /**
     * Disjunction child of the root, created on the first or() and kept so that later or() calls
     * return the same group instead of adding another.
     */
    private BaseFilter or;

    private List<BaseOrder> orders = new ArrayList<>();

    /**
     * Null or empty means no projection, so whole entities are returned.
     */
    private String[] select;

    private Integer firstResult;

    /**
     * Null or not positive means no limit; see toCriteria.
     */
    private Integer maxResults;

    private ResultTransformer resultTransformer;

    /**
     * Instances come only from create, and the entity class is fixed for the life of the search.
     */
    private BaseCriteria(Class voClass) {
        this.voClass = voClass;
    }

    public static BaseCriteria create(Class voClass) {
        return new BaseCriteria(voClass);
    }

    public Class getVoClass() {
        return voClass;
    }

    public BaseFilter getFilter() {
        return filter;
    }

    /**
     * The filters that must all hold; chained calls add to them.
     */
    public BaseFilter and() {
        return filter;
    }

    /**
     * The group of filters of which one must hold; chained calls add to the same group.
     */
    public BaseFilter or() {
        // The group joins the root only on the first call, so a search that never calls or() has
        // no disjunction at all; an or() group left empty is skipped by addFilters.
        if (or == null) {
            or = filter.or();
        }
        return or;
    }

    /**
     * Orders apply in the order they were added, so the first one is the primary sort key.
     */
    public void ascend(String attribute) {
        orders.add(new BaseOrder(attribute, true));
    }

    public void descend(String attribute) {
        orders.add(new BaseOrder(attribute, false));
    }

    public void setOrders(List<BaseOrder> orders) {
        // Copies the list, so later changes to the caller's list and later ascend or descend calls
        // do not affect each other; a null list throws NullPointerException here.
        this.orders = new ArrayList<>(orders);
    }

    public List<BaseOrder> getOrders() {
        // Returns the live list, so changes made through it alter this search.
        return orders;
    }

    /**
     * Only these attributes are returned: a list of their values for one attribute, of arrays for
     * more.
     */
    public void select(String[] attributes) {
        this.select = attributes;
    }

    public void setFirstResult(Integer firstResult) {
        this.firstResult = firstResult;
    }

    public void setMaxResults(Integer maxResults) {
        this.maxResults = maxResults;
    }

    public void setResultTransformer(ResultTransformer resultTransformer) {
        this.resultTransformer = resultTransformer;
    }

    /**
     * The Hibernate criteria of this search on the given session. Each attribute path ("a.b.c")
     * joins its relations ("a", "a.b") with a left join.
     */
    public Criteria toCriteria(Session session) {
        // The root alias lets getProperty prefix every path with ROOT.
        Criteria c = session.createCriteria(voClass, ROOT);
        // Maps each relation path prefix ("pessoa", "pessoa.endereco") to its join alias; because
        // it is shared by filters, projections and orders, a path used in several places is joined
        // once.
        Map<String, String> aliases = new HashMap<>();
        // All top-level filters go into this conjunction; with none, it restricts nothing and
        // every row of the entity matches.
        Junction where = Restrictions.conjunction();
        addFilters(c, aliases, where, filter.getFilters());
        c.add(where);
        // Projections are resolved after the filters through the same alias map, so they reuse
        // joins the filters already created.
        if (select != null && select.length > 0) {
            ProjectionList projections = Projections.projectionList();
            for (String attribute : select) {
                projections.add(Projections.property(getProperty(c, aliases, attribute)));
            }
            c.setProjection(projections);
        }
        // Orders are resolved last and may also reuse or add joins; each property is sorted
        // ascending or descending as stored.
        for (BaseOrder o : orders) {
            String property = getProperty(c, aliases, o.getAttribute());
            c.addOrder(o.isAscending() ? Order.asc(property) : Order.desc(property));
        }
        if (firstResult != null) {
            c.setFirstResult(firstResult);
        }
        // Zero or a negative value means unlimited rather than an empty page.
        if (maxResults != null && maxResults > 0) {
            c.setMaxResults(maxResults);
        }
        if (resultTransformer != null) {
            c.setResultTransformer(resultTransformer);
        }
        return c;
    }

    /**
     * Adds the filter tree to a junction recursively, with leaves as criteria and groups as nested
     * junctions; the alias map is passed down so joins made inside nested groups serve later paths
     * too.
     */
    private static void addFilters(Criteria c, Map<String, String> aliases, Junction junction, List<BaseFilter> filters) {
        for (BaseFilter f : filters) {
            if (f.isGroup()) {
                // Empty groups, such as one made by or() but never filled, add nothing to the
                // query.
                if (f.getFilters().isEmpty()) {
                    continue;
                }
                // Any group type other than DISJUNCTION becomes a conjunction.
                Junction child = f.getType() == BaseEnumType.DISJUNCTION ? Restrictions.disjunction() : Restrictions.conjunction();
                addFilters(c, aliases, child, f.getFilters());
                junction.add(child);
            } else {
                // The path is resolved first, creating any joins it needs, before the restriction
                // is built on the resulting alias.property.
                junction.add(toCriterion(getProperty(c, aliases, f.getAttribute()), f.getCriteria(), f.getValue(), f.getValue2()));
            }
        }
    }

    /**
     * Turns a dotted path into alias.property. Example with an empty map: "pessoa.endereco.cidade"
     * creates "a0_pessoa" for this_vo.pessoa, then "a1_endereco" for a0_pessoa.endereco, and
     * returns "a1_endereco.cidade"; a later "pessoa.nome" finds "pessoa" in the map and returns
     * "a0_pessoa.nome".
     */
    private static String getProperty(Criteria c, Map<String, String> aliases, String path) {
        String[] parts = path.split("\\.");
        String alias = ROOT;
        String prefix = "";
        // Every part except the last is a relation to join; a path with no dot skips the loop and
        // yields "this_vo." plus the path.
        for (int i = 0; i < parts.length - 1; i++) {
            // The key is the full prefix, not the single part, so "a.x" and "b.x" get separate
            // joins.
            prefix = prefix.isEmpty() ? parts[i] : prefix + "." + parts[i];
            String next = aliases.get(prefix);
            if (next == null) {
                // Entries are only ever added, so the map size works as a counter that keeps
                // generated aliases unique within one call.
                next = "a" + aliases.size() + "_" + parts[i];
                // Joins on the previous alias so that the chain follows the path; a left outer
                // join keeps rows whose relation is null.
                c.createAlias(alias + "." + parts[i], next, JoinType.LEFT_OUTER_JOIN);
                aliases.put(prefix, next);
            }
            alias = next;
        }
        return alias + "." + parts[parts.length - 1];
    }

    /**
     * The restriction of one operator on a property. A missing bound of "between" leaves that
     * side open; "equal" and "not equal" to nothing test for null.
     */
    public static Criterion toCriterion(String property, EnumConstantsCriteria criteria, Object value, Object value2) {
        // A null operator throws NullPointerException at this switch.
        switch (criteria) {
            case EQUAL:
                // An explicit is-null test is used because an SQL equality with null matches no
                // rows.
                return value == null ? Restrictions.isNull(property) : Restrictions.eq(property, value);
            case NOT_EQUAL:
                return value == null ? Restrictions.isNotNull(property) : Restrictions.ne(property, value);
            case GREATER:
                return Restrictions.gt(property, value);
            case GREATER_EQUAL:
                return Restrictions.ge(property, value);
            case LESS:
                return Restrictions.lt(property, value);
            case LESS_EQUAL:
                return Restrictions.le(property, value);
            case BETWEEN:
                // Example: between("x", 10, null) gives x >= 10, and between("x", null, 20) gives
                // x <= 20.
                if (value2 == null) {
                    return Restrictions.ge(property, value);
                }
                if (value == null) {
                    return Restrictions.le(property, value2);
                }
                return Restrictions.between(property, value, value2);
            case LIKE:
                // Matches from the start of the text: "ab" becomes the pattern "ab%".
                return Restrictions.like(property, String.valueOf(value), MatchMode.START);
            case ILIKE:
                // Ignores case and matches anywhere: "ab" becomes "%ab%".
                return Restrictions.ilike(property, String.valueOf(value), MatchMode.ANYWHERE);
            case IS_NULL:
                return Restrictions.isNull(property);
            case IS_NOT_NULL:
                return Restrictions.isNotNull(property);
            default:
                // Reached by any operator that has no case above.
                throw new IllegalArgumentException("Operador de pesquisa desconhecido: " + criteria);
        }
    }
}
