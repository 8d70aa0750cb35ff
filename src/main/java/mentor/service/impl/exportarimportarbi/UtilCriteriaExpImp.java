/*
 * Builds a Hibernate Criteria over a class for export and reads its rows page by page. The
 * projection list collects the columns: first the export item's where-expression fields, then its
 * fields, recursively. Joins along dotted attribute paths are created through aliases derived from
 * the path tokens. Filters from the WhereNodeBI tree are then added as nested conjunctions and
 * disjunctions. The alias list is shared by all these steps, so a join created by one step is
 * reused by the next.
 */
package mentor.service.impl.exportarimportarbi;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.WhereExpImp;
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
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.AliasToEntityMapResultTransformer;

class UtilCriteriaExpImp {

    /**
     * Aliases already added to the criteria; each createAlias is guarded by this list, so a path
     * reached twice reuses its first join.
     */
    private List aliasesCriados = new ArrayList();
    /**
     * Page size used by exportToHashMap.
     */
    private final int MAX_RESULTS = 5000;

    List exportarDadosHashMap(String classe, List whereNode, ItemExportacaoImportacao field, Boolean useHashMap) throws ClassNotFoundException {
        Criteria c = getCriteria(classe, field, whereNode);
        return exportToHashMap(c, useHashMap);
    }

    private Criteria getCriteria(String classe, ItemExportacaoImportacao field, List whereNodes) throws ClassNotFoundException {
        Session s = CoreBdUtil.getInstance().getSession();
        // The root alias aux_0 starts every alias chain built below.
        Criteria c = s.createCriteria(classe, "aux_0");
        ProjectionList p = Projections.projectionList();
        // The list is attached first and filled afterwards; the helpers add columns to this same
        // object.
        c.setProjection(p);
        // Column order follows call order: the item's where-expression columns come before its
        // field columns.
        addWhereNodes(null, field.getWhereExpImp(), c, p);
        addFields(field.getItemExpImp(), c, p);
        addWhere(whereNodes, c);
        return c;
    }

    private void addFields(List<ItemExportacaoImportacao> itensExportacaoImportacao, Criteria criteria, ProjectionList projectionList) {
        for (ItemExportacaoImportacao itemExportacaoImportacao : itensExportacaoImportacao) {

            // Only items with action type 0, 1 or 3 are exported, together with their sub-items;
            // any other item and its subtree are skipped.
            if (itemExportacaoImportacao.getTipoAcaoRegistro() == 1 || itemExportacaoImportacao.getTipoAcaoRegistro() == 0 || itemExportacaoImportacao.getTipoAcaoRegistro() == 3) {
                // A non-entity item becomes one projected column. An entity item instead projects
                // its where-leaves that are tied to a spreadsheet column, then all its
                // where-leaves through addWhereNodes.
                if (itemExportacaoImportacao.getIsEntity() != 1) {
                    addFieldsSelection(itemExportacaoImportacao, criteria, projectionList);
                } else if (itemExportacaoImportacao.getWhereExpImp() != null && !itemExportacaoImportacao.getWhereExpImp().isEmpty()) {
                    addWhereNodesSelection(itemExportacaoImportacao, itemExportacaoImportacao.getWhereExpImp(), criteria, projectionList);
                }
                if (itemExportacaoImportacao.getIsEntity() == 1) {
                    addWhereNodes(itemExportacaoImportacao.getAtributo(), itemExportacaoImportacao.getWhereExpImp(), criteria, projectionList);
                }
                addFields(itemExportacaoImportacao.getItemExpImp(), criteria, projectionList);
                System.out.println(itemExportacaoImportacao.getXmlTag());
            }
        }
    }

    /**
     * Opcao 0 and 1 mark groups whose children are visited; any other value is a leaf projected as
     * a column, with initialAlias prefixed to its path when given.
     */
    private void addWhereNodes(String initialAlias, List<WhereExpImp> whereNodes, Criteria c, ProjectionList p) {
        for (WhereExpImp w : whereNodes) {
            if (w.getOpcao() == 0 || w.getOpcao() == 1) {
                addWhereNodes(initialAlias, w.getFilhos(), c, p);
            } else {
                addWhereFieldsSelection(initialAlias, w, c, p);
            }
        }
    }

    private void addFieldsSelection(ItemExportacaoImportacao itemExportacaoImportacao, Criteria criteria, ProjectionList projectionList) {
        addFieldsSelection(itemExportacaoImportacao.getFullPathAtributo(), itemExportacaoImportacao.getAtributo(), SELECION_WHERE_DISABLE, criteria, projectionList);
    }

    private void addWhereNodesSelection(ItemExportacaoImportacao itemExportacaoImportacao, List<WhereExpImp> condicoes, Criteria criteria, ProjectionList projectionList) {
        for (WhereExpImp whereExpImp : condicoes) {
            // Only leaves with a spreadsheet column number above zero become columns, tagged with
            // the enable marker. The path is the item's attribute, extended by the leaf's own path
            // when it has one. Children are visited either way.
            if (whereExpImp.getOpcao() != 0 && whereExpImp.getOpcao() != 1) {
                if (whereExpImp.getNrColunaExcel() != null && whereExpImp.getNrColunaExcel() > 0) {

                    String fullPath = whereExpImp.getFullPathAtributo() != null && !whereExpImp.getFullPathAtributo().isEmpty()
                            ? (itemExportacaoImportacao.getAtributo() + "." + whereExpImp.getFullPathAtributo()) : itemExportacaoImportacao.getAtributo();
                    addFieldsSelection(fullPath, whereExpImp.getAtributo(), SELECION_WHERE_ENABLE, criteria, projectionList);
                }
            }
            addWhereNodesSelection(itemExportacaoImportacao, whereExpImp.getFilhos(), criteria, projectionList);
        }
    }
    private static final Short SELECION_WHERE_DISABLE = 0;
    private static final Short SELECION_WHERE_ENABLE = 1;

    /**
     * The column alias joins the marker to the path. For example, marker 0, path a.b and attribute
     * c give the key 0a.b.c in map results. Left joins keep rows whose associations are missing.
     */
    private void addFieldsSelection(String fullPath, String atributo, Short selectionWhere, Criteria criteria, ProjectionList projectionList) {
        StringTokenizer sk = new StringTokenizer(fullPath, ".");
        String lastToken = "aux_0";
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();
            String alias = lastToken + Math.abs(token.hashCode());
            if (!aliasesCriados.contains(alias)) {
                criteria.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                aliasesCriados.add(alias);
            }
            lastToken = alias;
        }
        projectionList.add(Projections.property(lastToken + "." + atributo).as(selectionWhere + fullPath + "." + atributo));
    }

    private void addWhereFieldsSelection(String initialAlias, WhereExpImp c, Criteria crit, ProjectionList p) {
        String in = initialAlias != null ? initialAlias + "." : "";
        StringTokenizer sk = new StringTokenizer(in + c.getFullPathAtributo(), ".");
        String lastToken = "aux_0";
        while (sk.hasMoreTokens()) {
            String token = sk.nextToken();
            String alias = lastToken + Math.abs(token.hashCode());
            if (!aliasesCriados.contains(alias)) {
                crit.createAlias(lastToken + "." + token, alias, Criteria.LEFT_JOIN);
                aliasesCriados.add(alias);
            }
            lastToken = alias;
        }
        // Unlike addFieldsSelection, this column is projected without an alias.
        p.add(Projections.property(lastToken + "." + c.getAtributo()));
    }

    /**
     * Filter joins use createAlias without a join type, unlike the left joins made for projected
     * columns. A path already joined for a column keeps its left join, because the alias is not
     * created again.
     */
    private void addWhere(List<WhereNodeBI> cl, Criteria crit) throws ClassNotFoundException {
        for (WhereNodeBI c : cl) {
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
                Class classe = Class.forName(c.getClasse());
                OpFinder op = CompRestrictionsFactory.getRestrictions(classe);
                Object param1 = null;
                Object param2 = null;

                // Parameters are parsed from their stored text by convertStrNativeValue; each one
                // stays null when it is not set.
                if (c.getParametro1() != null) {
                    param1 = op.convertStrNativeValue(c.getParametro1());
                }

                if (c.getParametro2() != null) {
                    param2 = op.convertStrNativeValue(c.getParametro2());
                }
                ((Junction) o).add(BaseDAO.GENERIC_DAO.getExpression(lastToken + "." + c.getAtributo(), param1, param2, c.getOperacao()));
            }
            if (!c.getFilhos().isEmpty()) {
                addWhere(c.getFilhos(), (Junction) o, crit);
            }
        }
    }

    /**
     * Reads MAX_RESULTS rows at a time, moving the first-result offset until a page comes back
     * empty, and returns all rows joined together. For 12000 rows, pages start at 0, 5000 and
     * 10000, followed by one empty read at 15000. With useHashMap, each row is a map keyed by
     * projection alias.
     */
    private List exportToHashMap(Criteria criteria, Boolean useHashMap) {
        int position = 0;
        criteria.setMaxResults(MAX_RESULTS);
        criteria.setFirstResult(position);
        if (useHashMap) {
            criteria.setResultTransformer(AliasToEntityMapResultTransformer.INSTANCE);
        }
        List databaseResults = criteria.list();
        List ret = new ArrayList();
        while (databaseResults != null && !databaseResults.isEmpty()) {
            ret.addAll(databaseResults);
            position = position + MAX_RESULTS;
            criteria.setFirstResult(position);
            databaseResults = criteria.list();
        }
        return ret;
    }
}
