/*
 * Turns a stored BI model into a Hibernate Criteria query and returns its first rows; it can also
 * run arbitrary HQL and return the first row. getCriteria creates the root alias aux_0, then adds
 * projections, ordering and conditions in turn. All three steps share aliasesCriados, so each join
 * path is aliased only once per query. An alias is its parent alias plus the absolute hash of the
 * path token, so a given path gives the same alias in every step.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CheckNodeBI;
import com.touchcomp.basementor.model.vo.ClasseModeloBI;
import com.touchcomp.basementor.model.vo.OrderNodeBI;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementortools.tools.converter.CompRestrictionsFactory;
import com.touchcomp.basementortools.tools.converter.impl.OpFinder;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import mentor.dao.BaseDAO;

import mentorcore.database.mentor.CoreBdUtil;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Junction;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;

public class DAOExportacaoImportacaoDados extends BaseDAO {

    /**
     * Returns null because this DAO serves whatever class the BI model names.
     */
    @Override
    public Class getVOClass() {
        return null;
    }

    /**
     * Position is fixed at 0, so only the first 10000 rows are returned.
     */
    public List exportarDadosXml(BusinessIntelligence b) throws ClassNotFoundException {
        Criteria c = getCriteria(b.getBusinessIntelligenceObjetos().getClasseModeloBI());
        int position = 0;
        final int MAX_RESULTS = 10000;
        c.setMaxResults(MAX_RESULTS);
        c.setFirstResult(position);
        return c.list();
    }
    /**
     * Aliases created on the criteria currently being built. Cleared for every new Criteria.
     */
    private List aliasesCriados = new ArrayList();

    /**
     * The alias list is cleared for each new criteria. Order matters: selection creates its
     * aliases as left joins, and ordering and conditions reuse them. A path first seen in ordering
     * or conditions gets createAlias's default inner join. When usarDistinct is 1, both the
     * distinct root transformer and a distinct projection are applied.
     */
    private Criteria getCriteria(ClasseModeloBI classeModeloBI) throws ClassNotFoundException {
        Session s = CoreBdUtil.getInstance().getSession();
        Criteria c = s.createCriteria(classeModeloBI.getClasse(), "aux_0");
        aliasesCriados.clear();
        if ((classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() != null) && classeModeloBI.getBusinessIntelligenceObjetos().getUsarDistinct() == 1) {
            c.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
        }
        addFieldsSelection(classeModeloBI, c);
        addOrder(classeModeloBI, c);
        addWhere(classeModeloBI, c);
        return c;
    }

    /**
     * Example: path "a.b" with attribute "x" gives alias aux_0H1 for aux_0.a, then aux_0H1H2 for
     * aux_0H1.b, where H1 and H2 are the token hashes; the projection becomes aux_0H1H2.x.
     */
    private void addFieldsSelection(ClasseModeloBI vo, Criteria crit) {
        ProjectionList p = Projections.projectionList();
        for (CheckNodeBI c : vo.getNodosSelecao()) {
            StringTokenizer sk = new StringTokenizer(c.getFullPathAtributo(), ".");
            String lastToken = "aux_0";

            while (sk.hasMoreTokens()) {
                String token = sk.nextToken();
                String alias = lastToken + Math.abs(token.hashCode());
                if (!aliasesCriados.contains(alias)) {
                    crit.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                    System.out.println(lastToken + "." + token + "-->alias:" + alias);
                    aliasesCriados.add(alias);
                }
                lastToken = alias;
            }
            p.add(Projections.property(lastToken + "." + c.getAtributo()));
        }
        if ((vo.getBusinessIntelligenceObjetos().getUsarDistinct() != null) && vo.getBusinessIntelligenceObjetos().getUsarDistinct() == 1) {
            crit.setProjection(Projections.distinct(p));
        } else {
            crit.setProjection(p);
        }
    }

    /**
     * Opcao 0 sorts ascending and any other value sorts descending.
     */
    private void addOrder(ClasseModeloBI vo, Criteria crit) {
        for (OrderNodeBI c : vo.getNodosOrdenacao()) {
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
            if (c.getOpcao() == 0) {
                crit.addOrder(Order.asc(lastToken + "." + c.getAtributo()));
            } else {
                crit.addOrder(Order.desc(lastToken + "." + c.getAtributo()));
            }
        }
    }

    /**
     * Each top-level node becomes an OR group when opcao is 1 and an AND group otherwise. The
     * group is added to the criteria, and its children are filled recursively.
     */
    private void addWhere(ClasseModeloBI cl, Criteria crit) throws ClassNotFoundException {
        for (WhereNodeBI c : cl.getNodosCondicao()) {
            Junction current = null;
            Object o;
            if (c.getOpcao() == 1) {
                o = Restrictions.disjunction();
            } else {
                o = Restrictions.conjunction();
            }
            crit.add((Criterion) o);
            addWhere(c.getFilhos(), (Junction) o, crit);
        }
    }

    /**
     * Opcao 99 marks a leaf condition; any other value opens a nested OR or AND group inside jun.
     * A leaf joins its path, converts non-null string parameters with the converter for the class
     * the node names, and adds the expression to the enclosing junction. Children are processed
     * into the new group, or into the enclosing junction for a leaf.
     */
    private void addWhere(List<WhereNodeBI> list, Junction jun, Criteria crit) throws ClassNotFoundException {
        for (WhereNodeBI c : list) {
            Object o = jun;
            if (c.getOpcao() != 99) {
                if (c.getOpcao() == 1) {
                    o = Restrictions.disjunction();
                } else {
                    o = Restrictions.conjunction();
                }
                jun.add((Criterion) o);
            } else {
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
                // An unknown class name raises ClassNotFoundException, which propagates to
                // exportarDadosXml.
                Class classe = Class.forName(c.getClasse());
                OpFinder op = CompRestrictionsFactory.getRestrictions(classe);
                Object param1 = null;
                Object param2 = null;
                if (c.getParametro1() != null) {
                    param1 = op.convertStrNativeValue(c.getParametro1());
                }
                if (c.getParametro2() != null) {
                    param2 = op.convertStrNativeValue(c.getParametro2());
                }
                ((Junction) (o)).add(GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(), param1, param2, c.getOperacao()));
            }
            if (!c.getFilhos().isEmpty()) {

                addWhere(c.getFilhos(), (Junction) (o), crit);
            }
        }
    }

    /**
     * The whole result list is loaded; the first row is returned, or null when there are no rows.
     */
    public Object executeQuery(String hql) {
        List l = CoreBdUtil.getInstance().getSession().createQuery(hql).list();
        if (l != null && !l.isEmpty()) {
            return l.get(0);
        }
        return null;
    }
}
