/*
 * Checks that a condition tree whose group is followed by a condition at the same level is
 * honoured both by the BI export, through UtilCriteriaExpImp, and by the import's record lookup,
 * the private getObject of AuxImportarBI. Each test reads the first two Nodo rows, builds the same
 * tree with its own node type, runs inside a database transaction and expects node A alone. The
 * leaf helpers condicao and chave build the same identifier comparison for each side.
 */
package mentor.service.impl.exportarimportarbi;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.touchcomp.basementor.model.vo.ItemExportacaoImportacao;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.WhereNodeBI;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.auxmain.TestStart;

import mentorcore.database.mentor.CoreBdUtil;

import org.junit.jupiter.api.Test;

/**
 * The BI export and import of data, filtered by the condition tree of their map: "(nodo A or
 * nodo B) and nodo A", a group followed by a condition at its level, picks node A alone.
 */
class ExportarImportarBITest {

    @Test
    void exportacaoPoeACondicaoDepoisDoGrupoNoNivelDele() throws Exception {
        TestStart.logar();
        List<Nodo> nodos = doisNodos();
        WhereNodeBI ou = new WhereNodeBI();
        ou.setOpcao(1);
        ou.setFilhos(Arrays.asList(condicao(nodos.get(0)), condicao(nodos.get(1))));
        WhereNodeBI e = new WhereNodeBI();
        e.setOpcao(0);
        // The group comes first and the plain condition on node A after it, both children of the
        // node with opcao 0.
        e.setFilhos(Arrays.asList(ou, condicao(nodos.get(0))));
        // The map's one item is the identificador attribute, so each exported row is the bare
        // identifier and the expected list holds node A's alone.
        ItemExportacaoImportacao id = new ItemExportacaoImportacao();
        id.setTipoAcaoRegistro(1);
        id.setIsEntity(0);
        id.setFullPathAtributo("");
        id.setAtributo("identificador");
        id.setItemExpImp(new ArrayList<>());
        ItemExportacaoImportacao mapa = new ItemExportacaoImportacao();
        mapa.setWhereExpImp(new ArrayList<>());
        mapa.setItemExpImp(Arrays.asList(id));

        List linhas = CoreBdUtil.getInstance().executeInTransaction(() -> new UtilCriteriaExpImp()
                .exportarDadosHashMap(Nodo.class.getName(), Arrays.asList(e), mapa, false));
        // Node A passes both the group and the condition after it; node B passes the group only
        // and is left out.
        assertEquals(Arrays.asList(nodos.get(0).getIdentificador()), linhas);
    }

    @Test
    void importacaoAchaORegistroComACondicaoDepoisDoGrupoNoNivelDele() throws Exception {
        TestStart.logar();
        List<Nodo> nodos = doisNodos();
        ModelObject.WhereField ou = new ModelObject.WhereField();
        ou.setOpcao(1);
        ou.setWhereField(Arrays.asList(chave(nodos.get(0)), chave(nodos.get(1))));
        ModelObject.WhereField e = new ModelObject.WhereField();
        e.setOpcao(0);
        e.setWhereField(Arrays.asList(ou, chave(nodos.get(0))));
        ModelObject m = new ModelObject();
        m.setWhereField(Arrays.asList(e));
        // getObject is not public; it is reached by reflection and made accessible before the
        // call.
        Method getObject = AuxImportarBI.class.getDeclaredMethod("getObject", Class.class, ModelObject.class);
        getObject.setAccessible(true);

        Object achado = CoreBdUtil.getInstance().executeInTransaction(() -> getObject.invoke(new AuxImportarBI(), Nodo.class, m));
        assertEquals(nodos.get(0), achado);
    }

    /**
     * The first two Nodo rows ordered by identifier; both tests need at least two in the database.
     */
    private static List<Nodo> doisNodos() throws Exception {
        return CoreBdUtil.getInstance().executeInTransaction(() -> CoreBdUtil.getInstance().getSession()
                .createQuery("from Nodo n order by n.identificador").setMaxResults(2).list());
    }

    /**
     * A leaf with opcao 99 comparing the Long identifier with parameter1, the node's identifier as
     * text; operation "0" is passed as is and the child list is empty.
     */
    private static WhereNodeBI condicao(Nodo nodo) {
        WhereNodeBI c = new WhereNodeBI();
        c.setOpcao(99);
        c.setFullPathAtributo("");
        c.setClasse(Long.class.getName());
        c.setAtributo("identificador");
        c.setOperacao("0");
        c.setParametro1(nodo.getIdentificador().toString());
        c.setFilhos(new ArrayList<>());
        return c;
    }

    /**
     * The import's leaf, with the same fields as condicao and no child list.
     */
    private static ModelObject.WhereField chave(Nodo nodo) {
        ModelObject.WhereField c = new ModelObject.WhereField();
        c.setOpcao(99);
        c.setFullPathAtributo("");
        c.setClasse(Long.class.getName());
        c.setAtributo("identificador");
        c.setOperacao("0");
        c.setParametro1(nodo.getIdentificador().toString());
        return c;
    }
}
