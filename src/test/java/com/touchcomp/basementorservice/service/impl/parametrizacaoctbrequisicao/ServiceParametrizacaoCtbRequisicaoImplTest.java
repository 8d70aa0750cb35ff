/*
 * Starts the Spring context once for the class. It saves two company groups, a subspecies, a
 * product in that subspecies and a second product, then four requisition accounting settings built
 * by salvarParametrizacao. getAll, called with the product and an unsaved Empresa carrying the
 * first group, must return just two of the four settings. The setting for the other product and
 * the setting for the same product under the other group are there to be left out.
 */
package com.touchcomp.basementorservice.service.impl.parametrizacaoctbrequisicao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbProduto;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbRequisicao;
import com.touchcomp.basementor.model.vo.ParametrizacaoCtbSubEspecie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import mentor.auxmain.TestStart;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The search of the requisition accounting settings of a product, from the settings screen's
 * menu, on the Firebird database: a setting counts when it names the product or its subspecies,
 * and only within the company's group.
 */
class ServiceParametrizacaoCtbRequisicaoImplTest {

    @BeforeAll
    static void iniciar() {
        TestStart.iniciarSpring();
    }

    @Test
    void pesquisaPorProdutoOuSubespecieDoGrupo() throws Exception {
        // Saved first, so the settings can refer to their stored rows.
        GrupoEmpresa grupo = salvar(grupo("Grupo A"));
        GrupoEmpresa outroGrupo = salvar(grupo("Grupo B"));
        SubEspecie sub = new SubEspecie();
        sub.setNome("Subespécie teste");
        sub = salvar(sub);
        Produto produto = new Produto();
        produto.setNome("Produto teste");
        // Linking the product to the subspecies is what lets the subspecies setting match this
        // product.
        produto.setSubEspecie(sub);
        produto = salvar(produto);
        Produto outroProduto = new Produto();
        outroProduto.setNome("Outro produto");
        // A product without a subspecies, used only by a setting that must not be found.
        outroProduto = salvar(outroProduto);

        ParametrizacaoCtbRequisicao peloProduto = salvarParametrizacao("Pelo produto", grupo, produto, null);
        ParametrizacaoCtbRequisicao pelaSubespecie = salvarParametrizacao("Pela subespécie", grupo, null, sub);
        salvarParametrizacao("Outro produto", grupo, outroProduto, null);
        // Same product but another group, so only the group condition can exclude this setting.
        salvarParametrizacao("Outro grupo", outroGrupo, produto, null);

        // An unsaved company that carries just the group is enough for this search.
        Empresa empresa = new Empresa();
        empresa.setGrupoEmpresa(grupo);
        List<Long> achados = Context.get(ServiceParametrizacaoCtbRequisicaoImpl.class).getAll(produto, empresa).stream()
                .map(ParametrizacaoCtbRequisicao::getIdentificador).collect(Collectors.toList());

        // The size check plus containsAll proves it is exactly the two expected settings;
        // containsAll alone would not rule out extras.
        assertEquals(2, achados.size());
        assertTrue(achados.containsAll(Arrays.asList(peloProduto.getIdentificador(), pelaSubespecie.getIdentificador())));
    }

    private static GrupoEmpresa grupo(String descricao) {
        GrupoEmpresa g = new GrupoEmpresa();
        g.setDescricao(descricao);
        return g;
    }

    /**
     * Each link row gets a back reference to its setting; wrapping the singleton list in an
     * ArrayList keeps the stored list modifiable.
     */
    private static ParametrizacaoCtbRequisicao salvarParametrizacao(String descricao, GrupoEmpresa grupo, Produto produto,
            SubEspecie sub) throws Exception {
        ParametrizacaoCtbRequisicao p = new ParametrizacaoCtbRequisicao();
        p.setDescricao(descricao);
        p.setGrupoEmpresa(grupo);
        // Saved active.
        p.setAtivo((short) 1);
        if (produto != null) {
            ParametrizacaoCtbProduto pp = new ParametrizacaoCtbProduto();
            pp.setProduto(produto);
            pp.setParametrizacaoCtbRequisicao(p);
            p.setParametrizacaoCtbProduto(new ArrayList<>(Collections.singletonList(pp)));
        }
        if (sub != null) {
            ParametrizacaoCtbSubEspecie ps = new ParametrizacaoCtbSubEspecie();
            ps.setSubEspecie(sub);
            ps.setParametrizacaoCtbRequisicao(p);
            // The subspecies link goes into the list set through setParametrizacaoCtbEspecie.
            p.setParametrizacaoCtbEspecie(new ArrayList<>(Collections.singletonList(ps)));
        }
        return salvar(p);
    }

    /**
     * Unchecked cast back to the argument's type; the DAO is built from the object's runtime
     * class, so any entity can be saved this way.
     */
    private static <T> T salvar(T vo) throws Exception {
        return (T) Service.simpleSave(new CoreBaseDAO(vo.getClass()), vo);
    }
}
