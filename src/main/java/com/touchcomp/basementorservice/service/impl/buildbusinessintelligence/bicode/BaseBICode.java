/*
 * build() is a fixed sequence: it stores the parameters, clears the error list, then calls init
 * and isValidData. During isValidData the subclass calls validDefMsg and validNotEmpty, which only
 * collect messages. Any collected message stops the run before processData. The getParamAs helpers
 * convert entries of paramsTodos, and the query helpers use the current CoreBdUtil session. params
 * and erros are overwritten by each build call on the same instance.
 */
package com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.bicode;

import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorexceptions.exceptions.model.ExcepCodeDetail;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataResultBI;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Query;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

/**
 * Base of a BI code: build() reads the parameters (init), validates them and returns the rows.
 */
public abstract class BaseBICode {

    private DataParamsBI params;
    /**
     * Filled only by validDefMsg and validNotEmpty, and emptied at the start of every build.
     */
    private final List<String> erros = new LinkedList<>();

    public DataResultBI build(DataParamsBI params) throws ExceptionBuildBI {
        // A null argument becomes an empty DataParamsBI, so after build getParam always has a map
        // to read.
        this.params = params != null ? params : new DataParamsBI();
        erros.clear();
        init();
        isValidData(this.params);
        // All messages are reported together, one per line; for example, two blank parameters give
        // a two-line message.
        if (!erros.isEmpty()) {
            throw new ExceptionBuildBI(String.join("\n", erros));
        }
        DataResultBI result = processData();
        if (result != null) {
            // The result shares the same Parameters object, so values that processData puts into
            // its maps reach converterDataResultJasperPrint.
            result.setParameters(this.params.getParameters());
        }
        return result;
    }

    public void init() {
    }

    public abstract void isValidData(DataParamsBI params);

    public abstract DataResultBI processData() throws ExceptionBuildBI;

    public DataParamsBI getParams() {
        return params;
    }

    /**
     * Before build has run, params is null and every parameter reads as null.
     */
    protected Object getParam(String name) {
        return params == null ? null : params.getParameters().getParamsTodos().get(name);
    }

    public String getParamAsString(String name) {
        Object v = getParam(name);
        return v == null ? null : v.toString();
    }

    /**
     * Numbers are truncated (12.9 gives 12), and text is trimmed (" 42 " gives 42). Non-numeric
     * text throws NumberFormatException.
     */
    public Long getParamAsLong(String name) {
        Object v = getParam(name);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        return isBlank(v) ? null : Long.valueOf(v.toString().trim());
    }

    public Integer getParamAsInt(String name) {
        Object v = getParam(name);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return isBlank(v) ? null : Integer.valueOf(v.toString().trim());
    }

    /**
     * shortValue wraps out-of-range numbers, so 40000 gives -25536.
     */
    public Short getParamAsShort(String name) {
        Object v = getParam(name);
        if (v instanceof Number) {
            return ((Number) v).shortValue();
        }
        return isBlank(v) ? null : Short.valueOf(v.toString().trim());
    }

    public Double getParamAsDouble(String name) {
        Object v = getParam(name);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        // A decimal comma is accepted, so "12,5" gives 12.5, but "1.234,5" becomes "1.234.5" and
        // throws NumberFormatException.
        return isBlank(v) ? null : Double.valueOf(v.toString().trim().replace(",", "."));
    }

    public Date getParamAsDate(String name) {
        Object v = getParam(name);
        if (v instanceof Date) {
            return (Date) v;
        }
        if (isBlank(v)) {
            return null;
        }
        try {
            // SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next
            // month instead of failing.
            return new SimpleDateFormat("dd/MM/yyyy").parse(v.toString().trim());
        } catch (ParseException ex) {
            throw new IllegalArgumentException("Data inválida no parâmetro " + name + ": " + v, ex);
        }
    }

    /**
     * A new, modifiable list: a collection or array is copied, a single value becomes a one-item
     * list and a missing parameter an empty list.
     */
    public <T> List<T> getParamAsList(String name) {
        Object v = getParam(name);
        List ret = new ArrayList<>();
        if (v instanceof Collection) {
            ret.addAll((Collection) v);
        } else if (v instanceof Object[]) {
            ret.addAll(Arrays.asList((Object[]) v));
        } else if (v != null) {
            ret.add(v);
        }
        return ret;
    }

    /**
     * Only 1 counts as yes; 0, 2 and null are all no.
     */
    public boolean isAffirmative(Short value) {
        return value != null && value == 1;
    }

    public <T> T getBean(Class<T> clazz) {
        return ConfApplicationContext.getBean(clazz);
    }

    public Query queryHql(String hql) {
        return CoreBdUtil.getInstance().getSession().createQuery(hql);
    }

    public Query querySql(String sql) {
        return CoreBdUtil.getInstance().getSession().createSQLQuery(sql);
    }

    /**
     * Runs the query and gives one map per row, keyed by the aliases of the select.
     */
    public List toListMap(Query query) {
        // The transformer stays set on the query that was passed in.
        query.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        return query.list();
    }

    public String getDialogMsg(String paramName) {
        return "Informe o parâmetro " + paramName + ".";
    }

    public ExcepCodeDetail code(String message) {
        return new ExcepCodeDetail(message, new Object[0]);
    }

    /**
     * Blank means null or a whitespace-only string; any other value, 0 included, passes.
     */
    public void validDefMsg(Object value, String message) {
        if (isBlank(value)) {
            erros.add(message);
        }
    }

    /**
     * A null or empty collection records the detail's code as one error.
     */
    public void validNotEmpty(ExcepCodeDetail message, Collection values) {
        if (values == null || values.isEmpty()) {
            erros.add(message.getCode());
        }
    }

    private static boolean isBlank(Object value) {
        return value == null || (value instanceof String && ((String) value).trim().isEmpty());
    }
}
