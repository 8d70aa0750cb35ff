/*
 * Builds and runs the query behind a text field's suggestion rows. The setters first set the DAO,
 * the fields to match, the identifier field, the minimum length and the extra restrictions; find
 * then reads them on each call. Each field gets one filter against the trimmed text, and these
 * filters are joined by OR. The restrictions are joined to that group by AND. The query selects
 * the identifier followed by the fields, sorts by the first field and returns at most 50 rows, so
 * callers read the identifier at index 0.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.ArrayList;
import java.util.List;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;

/**
 * The search behind the suggestions of a text field: the entities whose fields contain the text
 * typed, as rows of the identifier field followed by those fields.
 */
public class DefaultAutoSelectorQuery {

    /**
     * Upper bound on rows fetched per search, applied through setMaxResults.
     */
    private static final int MAX_SUGESTOES = 50;

    private CoreBaseDAO dao;
    private String[] fields = new String[]{};
    private String fieldId = "identificador";
    private int minimunLenght = 3;
    private List<BaseFilter> restrictions = new ArrayList<>();

    public DefaultAutoSelectorQuery() {
    }

    public void setDao(CoreBaseDAO dao) {
        this.dao = dao;
    }

    public void setFields(String[] fields) {
        this.fields = fields != null ? fields : new String[]{};
    }

    public String[] getFields() {
        return fields;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }

    public void setMinimunLenght(int minimunLenght) {
        this.minimunLenght = minimunLenght;
    }

    public int getMinimunLenght() {
        return minimunLenght;
    }

    public void setRestrictions(List<BaseFilter> restrictions) {
        this.restrictions = restrictions != null ? restrictions : new ArrayList<>();
    }

    /**
     * The rows matching the text; none when it is shorter than the minimum length.
     */
    public List<Object[]> find(String text) throws ExceptionService {
        List<Object[]> rows = new ArrayList<>();
        // The length test uses the trimmed text: with the default minimum of 3, " ab " trims to
        // "ab" (length 2), so an empty list comes back and no query runs. An empty fields array
        // leaves nothing to match and no first field to sort by.
        if (dao == null || text == null || text.trim().length() < minimunLenght || fields.length == 0) {
            return rows;
        }
        BaseCriteria criteria = BaseCriteria.create(dao.getVOClass());
        BaseFilter and = criteria.and();
        // The OR group nests inside the AND, so a row passes when any one field matches and every
        // restriction holds.
        BaseFilter or = and.or();
        for (String field : fields) {
            or.addFilter(field, EnumConstantsCriteria.ILIKE, text.trim());
        }
        for (BaseFilter restriction : restrictions) {
            and.getFilters().add(restriction);
        }
        // Example: fields {"nome","codigo"} with the default fieldId give select
        // {"identificador","nome","codigo"}.
        String[] select = new String[fields.length + 1];
        select[0] = fieldId;
        System.arraycopy(fields, 0, select, 1, fields.length);
        criteria.select(select);
        criteria.ascend(fields[0]);
        criteria.setMaxResults(MAX_SUGESTOES);
        for (Object row : Service.executeSearch(criteria)) {
            // A one-column result can come back as a bare value, so it is wrapped to keep every
            // row an array.
            rows.add(row instanceof Object[] ? (Object[]) row : new Object[]{row});
        }
        return rows;
    }
}
