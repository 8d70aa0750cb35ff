package mentorcore.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreService;

import org.junit.jupiter.api.Test;

/**
 * The base DAO on the program's Firebird database, with the session factory of every entity, as
 * the program starts it.
 */
class CoreBaseDAOTest {

    private final CoreBaseDAO daoPais = new CoreBaseDAO(Pais.class);

    private final CoreBaseDAO daoUf = new CoreBaseDAO(UnidadeFederativa.class);

    private UnidadeFederativa novaUf(String sigla, String descricao, Pais pais) throws ExceptionService {
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla(sigla);
        uf.setDescricao(descricao);
        uf.setPais(pais);
        return (UnidadeFederativa) CoreService.simpleSave(daoUf, uf);
    }

    private Pais novoPais(String descricao) throws ExceptionService {
        Pais p = new Pais();
        p.setDescricao(descricao);
        return (Pais) CoreService.simpleSave(daoPais, p);
    }

    @Test
    void salvaEncontraApaga() throws Exception {
        Pais pais = novoPais("P" + UUID.randomUUID());
        UnidadeFederativa uf = novaUf("SP", "São Paulo", pais);
        assertNotNull(uf.getIdentificador());

        UnidadeFederativa lida = (UnidadeFederativa) CoreService.simpleFindByPrimaryKey(daoUf, uf.getIdentificador());
        assertEquals("São Paulo", lida.getDescricao());
        // The relation is lazy and is read after the DAO has returned.
        assertEquals(pais.getDescricao(), lida.getPais().getDescricao());

        lida.setDescricao("Sao Paulo");
        CoreService.simpleSave(daoUf, lida);
        assertEquals("Sao Paulo", ((UnidadeFederativa) daoUf.findByPrimaryKey(uf.getIdentificador())).getDescricao());

        CoreService.simpleDelete(daoUf, lida);
        CoreService.simpleDelete(daoPais, pais);
        assertNull(CoreService.simpleFindByPrimaryKey(daoUf, uf.getIdentificador()));
    }

    @Test
    void erroDesfazETrabalhoSegue() throws Exception {
        // A state whose country was never saved: the save fails and nothing of it stays.
        Pais naoSalvo = new Pais();
        naoSalvo.setDescricao("P" + UUID.randomUUID());
        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("XX");
        uf.setPais(naoSalvo);
        assertThrows(ExceptionService.class, () -> CoreService.simpleSave(daoUf, uf));
        assertEquals(0, CoreService.simpleFindByCriteria(daoPais, "descricao", naoSalvo.getDescricao(), 0, null, true).size());

        // The thread goes on working with a new session.
        Pais pais = novoPais("P" + UUID.randomUUID());
        assertEquals(pais.getIdentificador(), ((Pais) CoreService.simpleFindByCriteriaUniqueResult(daoPais, "descricao", pais.getDescricao(), 0)).getIdentificador());
        CoreService.simpleDelete(daoPais, pais);
    }

    @Test
    void pesquisaComCriteriosEFiltros() throws Exception {
        Pais brasil = novoPais("B" + UUID.randomUUID());
        Pais outro = novoPais("O" + UUID.randomUUID());
        UnidadeFederativa mg = novaUf("MG", "Minas Gerais", brasil);
        UnidadeFederativa ms = novaUf("MS", "Mato Grosso do Sul", brasil);
        UnidadeFederativa mt = novaUf("MT", null, brasil);
        UnidadeFederativa am = novaUf("AM", "Amazonas", outro);
        try {
            // All filters hold: the country's name (a path through the relation) and, of the
            // states, either a name containing "gros" (any case) or none at all.
            BaseCriteria c = BaseCriteria.create(UnidadeFederativa.class);
            c.and().equal("pais.descricao", brasil.getDescricao());
            BaseFilter ou = c.and().or();
            ou.addFilter("descricao", EnumConstantsCriteria.ILIKE, "gros");
            ou.getFilters().add(new BaseFilter("descricao", EnumConstantsCriteria.IS_NULL));
            c.descend("sigla");
            assertEquals(Arrays.asList("MT", "MS"), siglas(CoreService.executeSearch(c)));

            // A range of identifiers, a value left out and the selected attribute only.
            BaseCriteria faixa = BaseCriteria.create(UnidadeFederativa.class);
            faixa.and().between("identificador", mg.getIdentificador(), am.getIdentificador())
                    .notEqual("sigla", "MS")
                    .greaterEqual("pais.identificador", brasil.getIdentificador());
            faixa.ascend("identificador");
            faixa.select(new String[]{"sigla"});
            assertEquals(Arrays.asList("MG", "MT", "AM"), CoreService.executeSearch(faixa));

            // The search by one attribute with the code of the operator, in order.
            List<UnidadeFederativa> doBrasil = CoreService.simpleFindByCriteria(daoUf, "pais", brasil, EnumConstantsCriteria.EQUAL.getValue(), "sigla", false);
            assertEquals(Arrays.asList("MT", "MS", "MG"), siglas(doBrasil));
        } finally {
            for (Object o : Arrays.asList(mg, ms, mt, am, brasil, outro)) {
                CoreService.simpleDelete(o instanceof Pais ? daoPais : daoUf, o);
            }
        }
    }

    private static List<String> siglas(List l) {
        return ((List<UnidadeFederativa>) l).stream().map(UnidadeFederativa::getSigla).collect(Collectors.toList());
    }
}
