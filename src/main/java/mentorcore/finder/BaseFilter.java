/*
 * Models one node of a search's filter tree, which BaseCriteria builds and reads back in
 * toCriteria. A node with a type is a group whose children keep their insertion order; a node
 * without a type is a leaf carrying an attribute path, an operator and up to two values. Groups
 * create their leaves through the add methods, which decide whether an input becomes a filter at
 * all, and create child groups through and() and or().
 */
package mentorcore.finder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentorcore.finder.enums.BaseEnumType;

/**
 * A filter of a search: either a condition on an attribute (a path such as "pessoa.nome"), or a
 * group of filters joined by and/or. The group's methods add to it and return it, so that they
 * can be chained; and() and or() add a child group and return it.
 */
public class BaseFilter {

    /**
     * Dotted path resolved by BaseCriteria.getProperty; null for groups.
     */
    private String attribute;

    private EnumConstantsCriteria criteria;

    private Object value;

    /**
     * Read only by BETWEEN, where it is the upper bound.
     */
    private Object value2;

    /**
     * Null for leaves; isGroup depends on this, so any node built with a non-null type is a group.
     */
    private BaseEnumType type;

    /**
     * Children of a group; also present on leaves, where nothing reads it.
     */
    private final List<BaseFilter> filters = new ArrayList<>();

    /**
     * Passing null here makes a leaf with no attribute, not a group.
     */
    public BaseFilter(BaseEnumType type) {
        this.type = type;
    }

    /**
     * A leaf without values, for operators such as IS_NULL that need none.
     */
    public BaseFilter(String attribute, EnumConstantsCriteria criteria) {
        this(attribute, criteria, null, null);
    }

    public BaseFilter(String attribute, EnumConstantsCriteria criteria, Object value) {
        this(attribute, criteria, value, null);
    }

    public BaseFilter(String attribute, EnumConstantsCriteria criteria, Object value, Object value2) {
        this.attribute = attribute;
        this.criteria = criteria;
        this.value = value;
        this.value2 = value2;
    }

    public boolean isGroup() {
        return type != null;
    }

    public BaseEnumType getType() {
        return type;
    }

    public String getAttribute() {
        return attribute;
    }

    public EnumConstantsCriteria getCriteria() {
        return criteria;
    }

    public Object getValue() {
        return value;
    }

    public Object getValue2() {
        return value2;
    }

    public List<BaseFilter> getFilters() {
        return filters;
    }

    /**
     * Filters added to the returned group are combined with and, and the whole group counts as a
     * single child of this one.
     */
    public BaseFilter and() {
        BaseFilter f = new BaseFilter(BaseEnumType.CONJUNCTION);
        filters.add(f);
        return f;
    }

    /**
     * Filters added to the returned group are combined with or, and the group as a whole is a
     * single child of this one.
     */
    public BaseFilter or() {
        BaseFilter f = new BaseFilter(BaseEnumType.DISJUNCTION);
        filters.add(f);
        return f;
    }

    /**
     * Unlike the four-argument form, this adds the filter even when value is null, so equal(a,
     * null) becomes an is-null test and notEqual(a, null) an is-not-null test in toCriterion.
     */
    public BaseFilter addFilter(String attribute, EnumConstantsCriteria criteria, Object value) {
        filters.add(new BaseFilter(attribute, criteria, value, null));
        return this;
    }

    /**
     * The finder's form: a field left empty (no value on either side) restricts nothing, so an
     * empty search lists the records.
     */
    public BaseFilter addFilter(String attribute, EnumConstantsCriteria criteria, Object value, Object value2) {
        // Example: between("data", null, null) adds nothing, while between("data", d1, null) adds
        // a filter that toCriterion turns into data >= d1; IS_NULL and IS_NOT_NULL need no value,
        // so they always pass.
        if (value != null || value2 != null || criteria == EnumConstantsCriteria.IS_NULL || criteria == EnumConstantsCriteria.IS_NOT_NULL) {
            filters.add(new BaseFilter(attribute, criteria, value, value2));
        }
        return this;
    }

    public BaseFilter equal(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.EQUAL, value);
    }

    public BaseFilter notEqual(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.NOT_EQUAL, value);
    }

    public BaseFilter greater(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.GREATER, value);
    }

    public BaseFilter greaterEqual(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.GREATER_EQUAL, value);
    }

    public BaseFilter less(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.LESS, value);
    }

    public BaseFilter lessEqual(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.LESS_EQUAL, value);
    }

    public BaseFilter between(String attribute, Object value, Object value2) {
        // The only shortcut that goes through the checking four-argument form, so a range with
        // neither bound is dropped.
        return addFilter(attribute, EnumConstantsCriteria.BETWEEN, value, value2);
    }

    public BaseFilter like(String attribute, Object value) {
        return addFilter(attribute, EnumConstantsCriteria.LIKE, value);
    }

    public BaseFilter isNull(String attribute) {
        // Uses the three-argument form, which adds the filter without looking at the value.
        return addFilter(attribute, EnumConstantsCriteria.IS_NULL, null);
    }

    public BaseFilter isNotNull(String attribute) {
        return addFilter(attribute, EnumConstantsCriteria.IS_NOT_NULL, null);
    }
}
