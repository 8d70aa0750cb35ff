/*
 * Edits X450 lines: a country picked through a search panel plus eight values of payments and
 * remittances, for services, interest and dividends. currentObjectToScreen copies a
 * SecfPagamentosRemessasBrasilExterior into the fields. screenToCurrentObject builds a new record
 * from them, keeping the screen's identifier. The two methods handle the same eight values in the
 * same order. isValidBeforeSave requires only the country, so any value field may be left as its
 * text field gives it.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.SecfPagamentosRemessasBrasilExterior;

import contato.swing.ContatoDoubleTextField;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The X450 register of the SPED ECF (payments and remittances for services, interest and
 * dividends, by country): the values of each kind for the country.
 */
public class SecfRegistroX450Frame extends SecfRegistroListaFrame {

    /**
     * Search panel over the Pais DAO; its current object becomes the record's country.
     */
    private SearchEntityFrame pnlPais;
    /**
     * Each of the eight value fields maps to exactly one record property. A new value needs a
     * field here, a line in initCampos, and one line in each mapping method, or it is lost on save
     * or never shown.
     */
    private ContatoDoubleTextField txtValorServicosAssistencia;
    private ContatoDoubleTextField txtValorServicosSemAssistencia;
    private ContatoDoubleTextField txtValorServicosSemAssistExterior;
    private ContatoDoubleTextField txtValorJurosPF;
    private ContatoDoubleTextField txtValorJurosPJ;
    private ContatoDoubleTextField txtValorDemaisJuros;
    private ContatoDoubleTextField txtValorDividendosPF;
    private ContatoDoubleTextField txtValorDividendosPJ;

    public SecfRegistroX450Frame() {
        // Only three of the nine properties appear as list columns: country, services with
        // technical assistance, and dividends to legal persons.
        super(new String[]{"pais", "valorServicosAssistencia", "valorDividendosPJ"}, new String[]{"País", "Serviços com Assistência", "Dividendos PJ"});
    }

    @Override
    protected void initCampos() {
        pnlPais = new SearchEntityFrame();
        txtValorServicosAssistencia = new ContatoDoubleTextField();
        txtValorServicosSemAssistencia = new ContatoDoubleTextField();
        txtValorServicosSemAssistExterior = new ContatoDoubleTextField();
        txtValorJurosPF = new ContatoDoubleTextField();
        txtValorJurosPJ = new ContatoDoubleTextField();
        txtValorDemaisJuros = new ContatoDoubleTextField();
        txtValorDividendosPF = new ContatoDoubleTextField();
        txtValorDividendosPJ = new ContatoDoubleTextField();
        // The panel searches countries through the Pais DAO and shows "País" as its caption.
        pnlPais.setBaseDAO(DAOFactory.getInstance().getDAOPais());
        pnlPais.getTxtCustom().setText("País");
        // Empty label because the panel's own caption names the field.
        adicionarCampo("", pnlPais);
        adicionarCampo("Serviços com Assistência Técnica", txtValorServicosAssistencia);
        adicionarCampo("Serviços sem Assistência Técnica", txtValorServicosSemAssistencia);
        adicionarCampo("Serviços sem Assistência Técnica (Exterior)", txtValorServicosSemAssistExterior);
        adicionarCampo("Juros Pagos a Pessoa Física", txtValorJurosPF);
        adicionarCampo("Juros Pagos a Pessoa Jurídica", txtValorJurosPJ);
        adicionarCampo("Demais Juros", txtValorDemaisJuros);
        adicionarCampo("Dividendos Pagos a Pessoa Física", txtValorDividendosPF);
        adicionarCampo("Dividendos Pagos a Pessoa Jurídica", txtValorDividendosPJ);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfPagamentosRemessasBrasilExterior vo = (SecfPagamentosRemessasBrasilExterior) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The country is both set on the panel and shown there, so the panel's current object
            // stays in step with the record.
            pnlPais.setAndShowCurrentObject(vo.getPais());
            txtValorServicosAssistencia.setDouble(vo.getValorServicosAssistencia());
            txtValorServicosSemAssistencia.setDouble(vo.getValorServicosSemAssistencia());
            txtValorServicosSemAssistExterior.setDouble(vo.getValorServicosSemAssistExterior());
            txtValorJurosPF.setDouble(vo.getValorJurosPF());
            txtValorJurosPJ.setDouble(vo.getValorJurosPJ());
            txtValorDemaisJuros.setDouble(vo.getValorDemaisJuros());
            txtValorDividendosPF.setDouble(vo.getValorDividendosPF());
            txtValorDividendosPJ.setDouble(vo.getValorDividendosPJ());
        }
    }

    @Override
    public void screenToCurrentObject() {
        SecfPagamentosRemessasBrasilExterior vo = new SecfPagamentosRemessasBrasilExterior();
        vo.setIdentificador(getIdentificadorTela());
        // Cast to Pais, the entity the panel's Pais DAO supplies.
        vo.setPais((Pais) pnlPais.getCurrentObject());
        vo.setValorServicosAssistencia(txtValorServicosAssistencia.getDouble());
        vo.setValorServicosSemAssistencia(txtValorServicosSemAssistencia.getDouble());
        vo.setValorServicosSemAssistExterior(txtValorServicosSemAssistExterior.getDouble());
        vo.setValorJurosPF(txtValorJurosPF.getDouble());
        vo.setValorJurosPJ(txtValorJurosPJ.getDouble());
        vo.setValorDemaisJuros(txtValorDemaisJuros.getDouble());
        vo.setValorDividendosPF(txtValorDividendosPF.getDouble());
        vo.setValorDividendosPJ(txtValorDividendosPJ.getDouble());
        // The new record replaces currentObject, and isValidBeforeSave then reads it.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfPagamentosRemessasBrasilExterior.class);
    }

    @Override
    public void getFirstFocus() {
        pnlPais.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the country is checked; zero or blank values pass and are stored as the fields give
        // them.
        SecfPagamentosRemessasBrasilExterior vo = (SecfPagamentosRemessasBrasilExterior) currentObject;
        if (!TextValidation.validateRequired(vo.getPais())) {
            DialogsHelper.showError("Informe o país dos pagamentos/remessas!");
            pnlPais.requestFocus();
            return false;
        }
        return true;
    }
}
