/*
 * Edits the Y720 lines, which hold values from an earlier period plus two yes/no answers, by
 * overriding the hooks of SecfRegistroListaFrame. initCampos lays out three value fields and two
 * checkboxes. currentObjectToScreen and screenToCurrentObject copy a SecfInfPeriodoAnterior to and
 * from them, the latter replacing the inherited currentObject with a new instance that
 * isValidBeforeSave then checks. Storage goes through a CoreBaseDAO bound to
 * SecfInfPeriodoAnterior.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.SecfInfPeriodoAnterior;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import mentor.gui.dialogs.DialogsHelper;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * The Y720 register of the SPED ECF (information of earlier periods): the net profit of the
 * earlier period and its date, the earlier gross revenue, and whether the ECF is sent on a term of
 * summons of the tax authority and within the summons' term.
 */
public class SecfRegistroY720Frame extends SecfRegistroListaFrame {

    private ContatoDoubleTextField txtValorLucroLiquido;
    private ContatoDateTextField txtDataLucroLiquido;
    private ContatoDoubleTextField txtValorReceitaBrutaAnterior;
    private ContatoCheckBox chcTermoIntimacao;
    private ContatoCheckBox chcPrazoIntimacao;

    public SecfRegistroY720Frame() {
        // The list shows date, profit and earlier revenue, in a different order from the form;
        // names and titles pair by position and match the getters used below.
        super(new String[]{"dataLucroLiquido", "valorLucroLiquido", "valorReceitaBrutaAnterior"},
                new String[]{"Data Lucro Líquido", "Lucro Líquido", "Receita Bruta Anterior"});
    }

    @Override
    protected void initCampos() {
        txtValorLucroLiquido = new ContatoDoubleTextField();
        txtDataLucroLiquido = new ContatoDateTextField();
        txtValorReceitaBrutaAnterior = new ContatoDoubleTextField();
        chcTermoIntimacao = new ContatoCheckBox();
        chcPrazoIntimacao = new ContatoCheckBox();
        adicionarCampo("Lucro Líquido do Período Anterior", txtValorLucroLiquido);
        adicionarCampo("Data do Lucro Líquido", txtDataLucroLiquido);
        adicionarCampo("Receita Bruta do Período Anterior", txtValorReceitaBrutaAnterior);
        // The checkboxes carry their own text and are registered with empty labels.
        chcTermoIntimacao.setText("ECF transmitida por termo de intimação da RFB");
        adicionarCampo("", chcTermoIntimacao);
        chcPrazoIntimacao.setText("Transmitida no prazo previsto na intimação");
        adicionarCampo("", chcPrazoIntimacao);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtValorLucroLiquido.setDouble(vo.getValorLucroLiquido());
            txtDataLucroLiquido.setCurrentDate(vo.getDataLucroLiquido());
            txtValorReceitaBrutaAnterior.setDouble(vo.getValorReceitaBrutaAnterior());
            // Each box maps to one entity property in both directions: the term box to
            // getTermoIntimacaoRfbEntregaECF and the deadline box to
            // getTransmEcfPrazoPrevIntimacao. The two are stored independently, with no check
            // tying the second to the first.
            chcTermoIntimacao.setSelectedFlag(vo.getTermoIntimacaoRfbEntregaECF());
            chcPrazoIntimacao.setSelectedFlag(vo.getTransmEcfPrazoPrevIntimacao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object per call with the screen identifier; the object shown earlier is not
        // modified.
        SecfInfPeriodoAnterior vo = new SecfInfPeriodoAnterior();
        vo.setIdentificador(getIdentificadorTela());
        vo.setValorLucroLiquido(txtValorLucroLiquido.getDouble());
        vo.setDataLucroLiquido(txtDataLucroLiquido.getCurrentDate());
        vo.setValorReceitaBrutaAnterior(txtValorReceitaBrutaAnterior.getDouble());
        vo.setTermoIntimacaoRfbEntregaECF(chcTermoIntimacao.isSelectedFlag());
        vo.setTransmEcfPrazoPrevIntimacao(chcPrazoIntimacao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return new CoreBaseDAO(SecfInfPeriodoAnterior.class);
    }

    @Override
    public void getFirstFocus() {
        txtValorLucroLiquido.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the date of the net profit is required; the values and the two boxes are not
        // checked. This reads the object screenToCurrentObject last built, so that method must run
        // first.
        SecfInfPeriodoAnterior vo = (SecfInfPeriodoAnterior) currentObject;
        if (!TextValidation.validateRequired(vo.getDataLucroLiquido())) {
            DialogsHelper.showError("Informe a data do lucro líquido do período anterior!");
            txtDataLucroLiquido.requestFocus();
            return false;
        }
        return true;
    }
}
