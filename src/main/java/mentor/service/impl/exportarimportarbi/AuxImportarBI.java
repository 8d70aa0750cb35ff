/*
 * Imports records described by an XML map file: the root element's type attribute picks a reader
 * that turns the data into ModelObject nodes (types 0 and 1) or into finished objects (type 2).
 * For node lists, createObjects handles each node in turn. It loads an existing entity through a
 * Hibernate Criteria built from the node's where-fields, creates a new instance, or tries the
 * lookup first and creates on a miss, then fills fields by reflection and recurses into nested
 * nodes. The objects go to the listener's beforeSave and then onSave, and the session is flushed
 * afterwards. Every failure is logged and rethrown as an ExceptionService carrying the cause's
 * message.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import java.beans.IntrospectionException;
import java.io.File;
import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;

import mentor.dao.BaseDAO;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ImportacaoBIListener;
import mentor.gui.frame.businessintelligence.importacaoexportacaodados.listeners.ParametroImportacao;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionImportacaoBI;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

import org.hibernate.Criteria;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Restrictions;
import org.hibernate.proxy.HibernateProxy;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

class AuxImportarBI {

    /**
     * Caches the OpFinder found for each class name in converterValue, so the factory lookup runs
     * once per class during one import.
     */
    private final HashMap converters = new HashMap();
    private static final TLogger logger = TLogger.get(AuxImportarBI.class);

    /**
     * Each call works on a fresh instance, so the converter cache and the lazily built
     * primitive-class list start empty for every import.
     */
    static void importarBI(String dados, String mapa, Integer linhaInicial, Integer linhaFinal, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa, boolean usarFormatacaoExcel) throws ExceptionService {
        new AuxImportarBI().importarBIInternal(dados, mapa, linhaInicial, linhaFinal, listener, parametros, empresa, usarFormatacaoExcel);
    }

    void importarBIInternal(String dados, String mapa, Integer linhaInicial, Integer linhaFinal, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa, boolean usarFormatacaoExcel) throws ExceptionService {

        try {
            SAXBuilder s = new SAXBuilder();
            Document d = s.build(new File(mapa));
            Element bi = d.getRootElement();
            // The map's root must carry a numeric type attribute; if it is missing or not a
            // number, the exception raised here is wrapped by the catch below.
            Short type = new Short(bi.getAttribute("type").getValue());

            if (type == 1) { //excel
                AuxImportarBIXLS b = new AuxImportarBIXLS();
                List result = b.processFile(bi, dados, linhaInicial, linhaFinal, usarFormatacaoExcel);
                List objects = createObjects(result);
                saveObjects(objects, listener, parametros, empresa);

                // Flushing after the listener has saved sends its pending changes to the database
                // within this call, so write errors surface here and are wrapped like the others.
                CoreBdUtil.getInstance().getSession().flush();
            } else if (type == 0) {//xml
                AuxImportarBIXML b = new AuxImportarBIXML();
                List result = b.processFile(bi, dados);
                List objects = createObjects(result);
                saveObjects(objects, listener, parametros, empresa);

                CoreBdUtil.getInstance().getSession().flush();
            } else if (type == 2) { //objects
                AuxImportarBIXLSHash b = new AuxImportarBIXLSHash();
                List result = b.processFile(bi, dados, linhaInicial, linhaFinal, usarFormatacaoExcel);
                // This reader already yields the objects to save, so the createObjects step is
                // skipped.
                saveObjects(result, listener, parametros, empresa);

                CoreBdUtil.getInstance().getSession().flush();
            } else {
                // Thrown inside the try, so the caller receives it wrapped again with the generic
                // processing message.
                throw new ExceptionService("Tipo de mapa não suportado.");
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao processar o arquivo. \n" + ex.getMessage(), ex);
        }
    }

    /**
     * Returns a pair: index 0 says whether the caller should fill fields, index 1 holds the
     * object. Type 0 only looks the record up, so the object may be null and is never filled. Type
     * 1 always creates a new instance. Type 3 looks up and falls back to a new instance, marking
     * only the new one for filling. For other types, both entries stay null.
     */
    private Object[] getObject(ModelObject m) throws ClassNotFoundException, ParseException, ExceptionService, InstantiationException, IllegalAccessException {
        Class cl = Class.forName(m.getClasse());
        Object mainObject = null;
        Object[] ret = new Object[2];
        if (m.getType() == 0) {
            mainObject = getObject(cl, m);
            ret[0] = false;
        } else if (m.getType() == 1) {
            mainObject = cl.newInstance();
            ret[0] = true;
        } else if (m.getType() == 3) {
            mainObject = getObject(cl, m);
            if (mainObject == null) {
                mainObject = cl.newInstance();
                ret[0] = true;
            } else {
                ret[0] = false;
            }
        }
        ret[1] = mainObject;
        return ret;
    }

    private List createObjects(List<ModelObject> result) throws Exception, ExceptionService {
        List ret = new ArrayList();
        for (ModelObject modelObject : result) {
            Object[] mainObject = getObject(modelObject);
            Object toDo = mainObject[1];
            Boolean setFields = (Boolean) mainObject[0];

            // Records found by lookup are kept unchanged; only newly created objects receive the
            // mapped field values.
            if (setFields) {
                for (ModelObject field : modelObject.getFields()) {
                    setFieldObject(toDo, field);
                }
            }
            ret.add(toDo);
        }
        return ret;
    }

    /**
     * Sets one mapped field on mainObject. Field classes outside the simple-class list are
     * resolved like top-level nodes, recursively. Listed classes are converted from the node's
     * text value.
     */
    private void setFieldObject(Object mainObject, ModelObject mo) throws ClassNotFoundException, ExceptionService, IllegalArgumentException, IllegalAccessException, InstantiationException, ParseException, IntrospectionException {
        Class to;
        // For a lazily loaded proxy, the field is looked up on the persistent entity class rather
        // than on the proxy's own class.
        if (mainObject instanceof HibernateProxy) {
            to = ((HibernateProxy) mainObject).getHibernateLazyInitializer().getPersistentClass();
        } else {
            to = mainObject.getClass();
        }
        Object toSet;
        if (!isPrimitive(Class.forName(mo.getClasse()))) {
            Object[] ret = getObject(mo);
            toSet = ret[1];
            Boolean setFields = (Boolean) ret[0];
            if (setFields) {
                for (ModelObject m : mo.getFields()) {
                    setFieldObject(toSet, m);
                }
            }
        } else {
            toSet = converterValue(mo.getClasse(), mo.getValue());
        }

        Field f = getField(to, mo.getName());
        f.setAccessible(true);

        // A List field receives a new list holding only this value, replacing what the field held.
        // An interface type gets a LinkedList; a concrete type is created through its no-argument
        // constructor.
        if (ToolReflections.isInstanceOF(List.class, f.getType())) {
            List list = null;
            if (f.getType().isInterface()) {
                list = new LinkedList();
            } else {
                list = (List) f.getType().newInstance();
            }
            list.add(toSet);
            toSet = list;
        }

        // Set fields follow the same rule, with a TreeSet created when the field type is an
        // interface.
        if (ToolReflections.isInstanceOF(Set.class, f.getType())) {
            Set set = null;
            if (f.getType().isInterface()) {
                set = new TreeSet();
            } else {
                set = (Set) f.getType().newInstance();
            }
            set.add(toSet);
            toSet = set;
        }

        if (isPermittedToSet(f)) {
            f.set(mainObject, toSet);
        }
    }

    private boolean isPermittedToSet(Field f) throws IntrospectionException {
        return true;
    }

    /**
     * Matches the name case-insensitively among the fields declared by cl itself, so inherited
     * fields are not searched; a miss is logged and thrown.
     */
    private Field getField(Class cl, String name) throws ExceptionService {
        for (Field f : cl.getDeclaredFields()) {
            if (f.getName().equalsIgnoreCase(name)) {
                return f;
            }
        }
        logger.error("Campo presente no mapeamento não encontrado dentro do registro a ser importado.\n Provavelmente o mapeamento informado é incompatível.\n" + cl.getCanonicalName() + " - " + name);
        throw new ExceptionService("Campo presente no mapeamento não encontrado dentro do registro a ser importado.\n Provavelmente o mapeamento informado é incompatível.\n" + cl.getCanonicalName() + " - " + name);
    }

    /**
     * A null or blank value becomes null. Date types use dd/MM/yyyy when the text is exactly 10
     * characters long, and dd/MM/yyyy HH:mm:ss otherwise. In that pattern HH is the 0–23 hour
     * field.
     */
    private Object converterValue(String classe, String value) throws ClassNotFoundException, ParseException {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        if (classe.equalsIgnoreCase(Timestamp.class.getCanonicalName())) {
            if (value.length() == 10) {
                return new Timestamp(DateUtil.strToDate(value, "dd/MM/yyyy").getTime());
            }
            return new Timestamp(DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss").getTime());
        } else if (classe.equalsIgnoreCase(Date.class.getCanonicalName())) {
            if (value.length() == 10) {
                return DateUtil.strToDate(value, "dd/MM/yyyy");
            }
            return DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss");
        } else if (classe.equalsIgnoreCase(java.sql.Date.class.getCanonicalName())) {
            if (value.length() == 10) {
                return DateUtil.strToDate(value, "dd/MM/yyyy");
            }
            return DateUtil.strToDate(value, "dd/MM/yyyy HH:mm:ss");
        } else {
            // Other classes get their OpFinder from the factory the first time they are seen and
            // from the cache after that.
            OpFinder op = (OpFinder) converters.get(classe);
            if (op == null) {
                op = CompRestrictionsFactory.getRestrictions(Class.forName(classe));
                converters.put(classe, op);
            }

            // Whole-number types drop everything from the first dot on, so a spreadsheet value of
            // 12.0 becomes 12; nothing is rounded, and 12.9 also becomes 12.
            if ((classe.equalsIgnoreCase(Integer.class.getCanonicalName())
                    || classe.equalsIgnoreCase(Short.class.getCanonicalName())
                    || classe.equalsIgnoreCase(Long.class.getCanonicalName())) && value.contains(".")) {
                value = value.split("\\.")[0];
            }
            return op.convertValue(value);
        }
    }

    /**
     * beforeSave receives the whole list before onSave, and only onSave also gets the import
     * parameters.
     */
    private void saveObjects(List objects, ImportacaoBIListener listener, List<ParametroImportacao> parametros, Empresa empresa) throws ExceptionImportacaoBI {
        listener.beforeSave(objects, empresa);
        listener.onSave(objects, parametros, empresa);
    }

    /**
     * Looks up the single record of class cl that matches the node's where-fields.
     * DISTINCT_ROOT_ENTITY folds the repeated root rows that alias joins can produce. More than
     * one match is an error that reports the node's name and value and the first hit; no match
     * returns null.
     */
    private Object getObject(Class cl, ModelObject m) throws ClassNotFoundException, ParseException, ExceptionService {
        Criteria crit = CoreBdUtil.getInstance().getSession().createCriteria(cl, "aux_0");
        crit.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        addWhere(m.getWhereField(), crit);
        System.out.println(cl.getName());
        List res = null;
        try {
            res = crit.list();
        } catch (Throwable tr) {
            tr.printStackTrace();
            throw tr;
        }
        if (res != null && res.size() > 1) {
            Object aux = res.get(0);
            throw new ExceptionService("As chaves informadas para pesquisa do item " + m.getName() + " resultam em mais de um valor.\n" + m.getValue() + "\n" + (aux != null ? aux.toString() : "ND"));
        } else if (res != null && res.size() == 1) {
            return res.get(0);
        }
        return null;
    }

    /**
     * Each top-level where-field becomes its own group on the criteria: a disjunction when opcao
     * is 1, otherwise a conjunction. Its children fill that group. One alias list is shared across
     * the whole tree so each join path is created once.
     */
    private void addWhere(List<ModelObject.WhereField> cl, Criteria crit) throws ClassNotFoundException {
        List aliasesCriados = new ArrayList();
        for (ModelObject.WhereField c : cl) {
            Junction current = null;
            Object o;
            if (c.getOpcao() == 1) {
                o = Restrictions.disjunction();
            } else {
                o = Restrictions.conjunction();
            }
            crit.add((Criterion) o);
            addWhere(c.getWhereField(), (Junction) o, crit, aliasesCriados);
        }
    }

    /**
     * Opcao 99 marks a leaf condition, added to jun, and every other value opens a nested group
     * that takes the node's own conditions.
     */
    private void addWhere(List<ModelObject.WhereField> list, Junction jun, Criteria crit, List aliasesCriados) throws ClassNotFoundException {
        for (ModelObject.WhereField c : list) {
            Object o = jun;
            if (c.getOpcao() != 99) {
                if (c.getOpcao() == 1) {
                    o = Restrictions.disjunction();
                } else {
                    o = Restrictions.conjunction();
                }
                jun.add((Criterion) o);
            } else {
                // Walks the dotted path from the root alias aux_0, naming each step after the
                // previous alias plus the absolute hash of the token. For path a.b, the first
                // alias is aux_0 followed by the hash of a, and the second is that alias followed
                // by the hash of b. Equal paths therefore give equal aliases.
                StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
                String lastToken = "aux_0";
                while (sk.hasMoreTokens()) {
                    String token = sk.nextToken();
                    String alias = lastToken + Math.abs(token.hashCode());
                    if (!aliasesCriados.contains(alias)) {
                        crit.createAlias(lastToken + "." + token, alias);
                        aliasesCriados.add(alias);
                    }
                    lastToken = alias;
                }
                Class classe = Class.forName(c.getClasse());
                OpFinder op = CompRestrictionsFactory.getRestrictions(classe);
                Object param1 = null;
                Object param2 = null;
                // The compared value comes from the spreadsheet parameter when present, else from
                // parametro1; param2 stays null in this method.
                param1 = op.convertValue((c.getParametroExcel() != null
                        ? c.getParametroExcel()
                        : (c.getParametro1() != null
                                ? c.getParametro1()
                                : null)));

                if (c.getParametro1() != null) {
                    param1 = op.convertValue((c.getParametroExcel() != null ? c.getParametroExcel() : c.getParametro1()));
                }
                ((Junction) o).add(BaseDAO.GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(), param1, param2, c.getOperacao()));
            }
            // Children of a group node go into that new group, while children of a leaf are added
            // to the same junction as the leaf.
            if (!c.getWhereField().isEmpty()) {
                addWhere(c.getWhereField(), (Junction) o, crit, aliasesCriados);
            }
        }
    }
    /**
     * Built on first use. Classes in this list are converted from text, and any other class is
     * treated as a nested entity node.
     */
    private ArrayList primitiveClasses;

    private boolean isPrimitive(Class<?> clazz) {
        return getPrimitiveClass().contains(clazz);
    }

    private List getPrimitiveClass() {
        if (primitiveClasses == null) {
            primitiveClasses = new ArrayList();
            primitiveClasses.add(Integer.class);
            primitiveClasses.add(Float.class);
            primitiveClasses.add(Double.class);
            primitiveClasses.add(Short.class);
            primitiveClasses.add(Date.class);
            primitiveClasses.add(java.sql.Date.class);
            primitiveClasses.add(Timestamp.class);
            primitiveClasses.add(String.class);
            primitiveClasses.add(Character.class);
            primitiveClasses.add(Long.class);
        }
        return primitiveClasses;
    }
}
