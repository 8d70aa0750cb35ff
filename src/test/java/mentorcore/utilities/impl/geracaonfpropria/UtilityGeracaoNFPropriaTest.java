/*
 * Builds a sale note with one item of 10 units at 20.00 and a discount of 10.00, wraps it as the
 * origin of a sales return of 4 units, and asks the note-generation utility for the return note.
 * The sold note, return parameters and fiscal model are assembled in memory. Only the document
 * situation and the CFOP are saved before generation. The test then checks the returned quantity,
 * its share of the value and discount, the ICMS figures and the reference back to the sold note.
 */
package mentorcore.utilities.impl.geracaonfpropria;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.ClienteFaturamento;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.IncidenciaIpi;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.ModeloFiscalIcms;
import com.touchcomp.basementor.model.vo.ModeloFiscalIpi;
import com.touchcomp.basementor.model.vo.ModeloFiscalPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.OpcoesFaturamento;
import com.touchcomp.basementor.model.vo.OpcoesFinanceiras;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODocumentoItemGradeBase;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.nfp.VONFPropria;

import java.util.Collections;

import mentor.auxmain.TestStart;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.service.CoreService;
import mentorcore.utilities.CoreUtilityFactory;

import org.junit.jupiter.api.Test;

/**
 * The return note that the sales return wizard generates from a sold note: only the quantity
 * returned, its share of the discount, the entry CFOP of the model and the ICMS rate of the sale,
 * with the sold note referenced.
 */
class UtilityGeracaoNFPropriaTest {

    @Test
    void notaDeDevolucaoDaQuantidadeDevolvida() throws Exception {
        TestStart.logar();
        // Saves a document situation with code "00" only when none exists, so a rerun of the test
        // does not add a second one.
        if (CoreService.simpleFindByCriteriaUniqueResult(new CoreBaseDAO(SituacaoDocumento.class), "codigo", "00", 0) == null) {
            SituacaoDocumento s = new SituacaoDocumento();
            s.setCodigo("00");
            CoreService.simpleSave(new CoreBaseDAO(SituacaoDocumento.class), s);
        }
        // The later assertion expects this saved CFOP code on the generated item's fiscal book
        // entry, although the fiscal model below carries "5202".
        Cfop cfop = new Cfop();
        cfop.setCodigo("1202");
        cfop.setDescricao("Devolucao de venda");
        CoreService.simpleSave(new CoreBaseDAO(Cfop.class), cfop);

        UnidadeFederativa uf = new UnidadeFederativa();
        uf.setSigla("SC");
        Empresa empresa = new Empresa();
        // A new company object that only copies the logged company's identifier and gets a person
        // in the same state object as the client.
        empresa.setIdentificador(StaticObjects.getLogedEmpresa().getIdentificador());
        empresa.setPessoa(pessoa(uf));
        Cliente cliente = new Cliente();
        cliente.setPessoa(pessoa(uf));
        cliente.setFaturamento(new ClienteFaturamento());
        // The billing unit and the client share one person, so the return note's party is the
        // client built here.
        UnidadeFatCliente unidade = new UnidadeFatCliente();
        unidade.setCliente(cliente);
        unidade.setPessoa(cliente.getPessoa());

        ItemNotaFiscalPropria vendido = new ItemNotaFiscalPropria();
        vendido.setProduto(new Produto());
        vendido.setQuantidadeTotal(10.0);
        vendido.setValorUnitario(20.0);
        vendido.setValorDesconto(10.0);
        vendido.setItemNotaLivroFiscal(new ItemNotaLivroFiscal());
        vendido.getItemNotaLivroFiscal().setAliquotaIcms(12.0);
        GradeItemNotaFiscalPropria grade = new GradeItemNotaFiscalPropria();
        grade.setQuantidade(10.0);
        vendido.setGradesNotaFiscalPropria(Collections.singletonList(grade));
        NotaFiscalPropria venda = new NotaFiscalPropria();
        venda.setItensNotaPropria(Collections.singletonList(vendido));

        NaturezaOperacao natureza = new NaturezaOperacao();
        natureza.setEntradaSaida((short) 0);
        VODevolucaoComprasVendas dev = new VODevolucaoComprasVendas();
        dev.getParams().setNaturezaOperacao(natureza);
        dev.getParams().setUnidadeFatCliente(unidade);
        // With this flag on, the test expects the returned item to keep the sold item's ICMS rate
        // of 12.0 rather than take one from elsewhere.
        dev.getParams().setRespeitarAliquotaIcmsDevolucao((short) 1);
        // The wrapper takes its items from the sale note, so its only item stands for the one sold
        // item.
        VONFPropria origem = new VONFPropria(venda);
        dev.getNotasOrigem().add(origem);
        VODocumentoItem item = origem.getItens().get(0);
        // The fiscal model and the quantity to return are set on the wrapper's item and its first
        // grade, not on the sold item.
        item.setModeloFiscal(modelo());
        ((VODocumentoItemGradeBase) item.getGrades().get(0)).setQuantidadeDevolver(4.0);

        // Every argument passed as null here is one the generation has to manage without in this
        // scenario.
        NotaFiscalPropria nota = CoreUtilityFactory.getUtilityGeracaoNFPropria().gerarNotaFiscal(dev, new OpcoesFaturamento(),
                new OpcoesFinanceiras(), null, null, null, null, StaticObjects.getUsuario(), empresa, null);

        assertEquals(1, nota.getItensNotaPropria().size());
        ItemNotaFiscalPropria i = nota.getItensNotaPropria().get(0);
        // Traced: 4 returned of 10 sold at 20.00 gives a product value of 80.00, and the discount
        // share is 10.00 * 4 / 10 = 4.00.
        assertEquals(4.0, i.getQuantidadeTotal(), 0.0);
        assertEquals(80.0, i.getVrProduto(), 0.001);
        assertEquals(4.0, i.getValorDesconto(), 0.001);
        ItemNotaLivroFiscal l = i.getItemNotaLivroFiscal();
        assertEquals("1202", l.getCfop().getCodigo());
        assertEquals(12.0, l.getAliquotaIcms(), 0.0);
        // The ICMS base is 80.00 less the 4.00 discount share, so 76.00, and 12% of it is 9.12.
        assertEquals(76.0, l.getVrBcCalculoIcms(), 0.001);
        assertEquals(9.12, l.getVrIcms(), 0.001);
        // The reference must hold the very sale object that was wrapped, not a copy.
        assertSame(venda, nota.getGrupoDocumentosRefPR().getNotasProprias().get(0).getNotaFiscalPropria());
    }

    /**
     * Builds a fiscal model whose ICMS part has its include-discount flag set to 1, with IPI and
     * PIS/COFINS parts each given only an incidence code.
     */
    private static ModeloFiscal modelo() {
        IncidenciaIcms incIcms = new IncidenciaIcms();
        incIcms.setCodigo("000");
        ModeloFiscalIcms icms = new ModeloFiscalIcms();
        icms.setIncidenciaIcms(incIcms);
        icms.setIncluiDesconto((short) 1);
        IncidenciaIpi incIpi = new IncidenciaIpi();
        incIpi.setCodigo("03");
        ModeloFiscalIpi ipi = new ModeloFiscalIpi();
        ipi.setIncidenciaIpi(incIpi);
        IncidenciaPisCofins incPisCofins = new IncidenciaPisCofins();
        incPisCofins.setCodigo("70");
        ModeloFiscalPisCofins pisCofins = new ModeloFiscalPisCofins();
        pisCofins.setIncidenciaPisCofins(incPisCofins);
        ModeloFiscal modelo = new ModeloFiscal();
        modelo.setCfop("5202");
        modelo.setModeloFiscalIcms(icms);
        modelo.setModeloFiscalIpi(ipi);
        modelo.setModeloFiscalPisCofins(pisCofins);
        return modelo;
    }

    /**
     * Gives a person the address, city and state chain plus an empty complement; company and
     * client each get their own person but share the same state.
     */
    private static Pessoa pessoa(UnidadeFederativa uf) {
        Cidade cidade = new Cidade();
        cidade.setUf(uf);
        Endereco endereco = new Endereco();
        endereco.setCidade(cidade);
        Pessoa p = new Pessoa();
        p.setEndereco(endereco);
        p.setComplemento(new Complemento());
        return p;
    }
}
