package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;
import com.touchcomp.basementor.model.vo.SecfApuracaoCsll;
import com.touchcomp.basementor.model.vo.SecfAssinanteArq;
import com.touchcomp.basementor.model.vo.SecfExistenciaAtividadeTrib;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoLucro;
import com.touchcomp.basementor.model.vo.SecfFormaTributacaoPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorPeriodo;
import com.touchcomp.basementor.model.vo.SecfIndicadorReconhecimentoReceita;
import com.touchcomp.basementor.model.vo.SecfIndicadorSituacaoEspecial;
import com.touchcomp.basementor.model.vo.SecfQualificacaoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfTabelaDinamica;
import com.touchcomp.basementor.model.vo.SecfTipoECF;
import com.touchcomp.basementor.model.vo.SecfTipoEscrituracao;
import com.touchcomp.basementor.model.vo.SecfTipoPessoaJuridica;
import com.touchcomp.basementor.model.vo.SecfVersao;
import com.touchcomp.basementor.model.vo.SpedEcf;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.List;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;

// SPED ECF screen. Copies the values of the form controls into a SpedEcf object and
// maps radio-button choices onto that object.
public class SpedEcfFrame extends BasePanel implements AfterShow, ActionListener, OptionMenuClass {

    private Timestamp dataAtualizacao;

    private ContatoComboBox cmbApuracaoCSLL;
    private ContatoComboBox cmbExistenciaAtividade;
    private ContatoComboBox cmbFormaTributacaoLucro;
    private ContatoComboBox cmbFormaTributacaoPeriodo;
    private ContatoComboBox cmbIndicadorInicioPeriodo;
    private ContatoComboBox cmbIndicadorSituacaoEspecial;
    private ContatoComboBox cmbNaturezaJuridica;
    private ContatoComboBox cmbQualificacaoPessoaJuridica;
    private ContatoComboBox cmbReconhecimentoReceita;
    private ContatoComboBox cmbTipoEcf;
    private ContatoComboBox cmbTipoEscrituracao;
    private ContatoComboBox cmbTipoPessoaJuridica;
    private ContatoComboBox cmbVersao;

    private ContatoRadioButton rdbAnual;
    private ContatoRadioButton rdbDiferencaContabilidadeNao;
    private ContatoRadioButton rdbDiferencaContabilidadeSim;
    private ContatoRadioButton rdbOptanteExtincaoRTTNao;
    private ContatoRadioButton rdbOptanteExtincaoRTTSim;
    private ContatoRadioButton rdbOriginal;
    private ContatoRadioButton rdbRetificadora;
    private ContatoRadioButton rdbTrimestral;

    private ContatoTable tblAssinantesSpedEcf;
    private ContatoTable tblLivroCaixa;
    private ContatoTable tblPlanoContaLivroCaixa;

    private ContatoLongTextField txtAno;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataFinal1;
    private ContatoDateTextField txtDataFinal2;
    private ContatoDateTextField txtDataFinal3;
    private ContatoDateTextField txtDataFinal4;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInicial1;
    private ContatoDateTextField txtDataInicial2;
    private ContatoDateTextField txtDataInicial3;
    private ContatoDateTextField txtDataInicial4;
    private ContatoDateTextField txtDataInicialObrigatoriedade;
    private ContatoDateTextField txtDataSituacaoEspecial;
    private ContatoTextField txtIdentificacaoSCP;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIndicacaoFormaApuracaoEstimativa;
    private ContatoTextField txtNrReciboAnterior;
    private ContatoDoubleTextField txtPatrimonioRemanescente;

    @Override
    public void screenToCurrentObject() {
        final SpedEcf vo = new SpedEcf();
        if(txtIdentificador.getText()!=null && txtIdentificador.getText().length()>0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setNrReciboAnterior(txtNrReciboAnterior.getText());
        setTipoEscrituracaoToObject(vo);
        setFormaApuracaoToObject(vo);
        setDatasAnuaisTrimestraisToObject(vo);

        vo.setDataSituacaoEspecial(txtDataSituacaoEspecial.getCurrentDate());
        vo.setPatrimonioRemanescente(txtPatrimonioRemanescente.getDouble());
        vo.setCodigoIdentificacaoSCP(txtIdentificacaoSCP.getText());

        vo.setVersao((SecfVersao) cmbVersao.getSelectedItem());
        vo.setIndicadorInicioPeriodo((SecfIndicadorPeriodo) cmbIndicadorInicioPeriodo.getSelectedItem());
        vo.setIndicadorSituacaoEspecial((SecfIndicadorSituacaoEspecial) cmbIndicadorSituacaoEspecial.getSelectedItem());
        vo.setTipoECF((SecfTipoECF) cmbTipoEcf.getSelectedItem());
        vo.setFormaTributacaoLucro((SecfFormaTributacaoLucro) cmbFormaTributacaoLucro.getSelectedItem());
        vo.setQualificaoPessoaJuridica((SecfQualificacaoPessoaJuridica) cmbQualificacaoPessoaJuridica.getSelectedItem());
        vo.setTipoEscrituracao((SecfTipoEscrituracao) cmbTipoEscrituracao.getSelectedItem());
        vo.setTipoPessoaJuridica((SecfTipoPessoaJuridica) cmbTipoPessoaJuridica.getSelectedItem());

        vo.setExistenciaAtividadeTributadaIPPJ((SecfExistenciaAtividadeTrib) cmbExistenciaAtividade.getSelectedItem());
        vo.setApuracaoCSLL((SecfApuracaoCsll) cmbApuracaoCSLL.getSelectedItem());
        vo.setFormaTributacaoPeriodo((SecfFormaTributacaoPeriodo) cmbFormaTributacaoPeriodo.getSelectedItem());

        vo.setAssinanteArqSpedEcf(getAssinanteArqSpedEcfToObject(vo));

        vo.setIndicadorFormaApuracaoEstimativa(getIndicadorFormaApuracaoEstimativa());
        vo.setTabelaDinamicaNaturezaJudidica((SecfTabelaDinamica) cmbNaturezaJuridica.getSelectedItem());
        setExtincaoRTTToObject(vo);
        setDiferencaContabilidadeToObject(vo);
        setIndicadoresSpedEcfToObject(vo);

        vo.setRegistrosY520(getRegistrosY520(vo));
        vo.setRegistrosY540(getRegistrosY540(vo));
        vo.setRegistrosY570(getRegistrosY570(vo));
        vo.setRegistrosY600(getRegistrosY600(vo));
        vo.setRegistrosY620(getRegistrosY620(vo));
        setOutrasInformacoesLucroRealRegY671(vo);
        setOutrasInformacoesLucroPresumidoRegY672(vo);
        vo.setRegistrosY680(getRegistrosY680(vo));
        vo.setRegistrosY690(getRegistrosY690(vo));
        vo.setRegistrosY720(getRegistrosY720(vo));
        vo.setRegistrosY730(getRegistrosY730(vo));

        vo.setRegistrosP130(getRegistrosP130(vo));
        vo.setRegistrosP200(getRegistrosP200(vo));
        vo.setRegistrosP230(getRegistrosP230(vo));
        vo.setRegistrosP300(getRegistrosP300(vo));
        vo.setRegistrosP400(getRegistrosP400(vo));
        vo.setRegistrosP500(getRegistrosP500(vo));

        vo.setRegistrosN500(getRegistrosN500(vo));
        vo.setRegistrosN620(getRegistrosN620(vo));
        vo.setRegistrosN630(getRegistrosN630(vo));
        vo.setRegistrosN650(getRegistrosN650(vo));
        vo.setRegistrosN660(getRegistrosN660(vo));
        vo.setRegistrosN670(getRegistrosN670(vo));

        vo.setRegistrosM010(getRegistrosM010(vo));
        vo.setRegistrosM300(getRegistrosM300(vo));
        vo.setRegistrosM350(getRegistrosM350(vo));
        vo.setRegistrosM410(getRegistrosM410(vo));
        vo.setRegistrosM500(getRegistrosM500(vo));
        vo.setRegistrosM510(getRegistrosM510(vo));

        vo.setRegistrosL210(getRegistrosL210(vo));
        vo.setRegistrosX291(getRegistrosX291(vo));
        vo.setRegistrosX292(getRegistrosX292(vo));
        vo.setRegistrosX300(getRegistrosX300(vo));
        vo.setRegistrosX320(getRegistrosX320(vo));
        vo.setRegistrosX340(getRegistrosX340(vo));
        vo.setRegistrosX450(getRegistrosX450(vo));

        vo.setAno(txtAno.getLong());
        vo.setIndicadorReconhecimentoReceita((SecfIndicadorReconhecimentoReceita) cmbReconhecimentoReceita.getSelectedItem());
        vo.setDataInicialObrigatoriedade(txtDataInicialObrigatoriedade.getCurrentDate());

        vo.setPlanoContaLivroCaixa(tblPlanoContaLivroCaixa.getObjects());
        vo.getPlanoContaLivroCaixa().forEach(item -> item.setSpedEcf(vo));

        vo.setLivroCaixa(tblLivroCaixa.getObjects());
        vo.getLivroCaixa().forEach(item -> item.setSpedEcf(vo));

        vo.setIndicadorFormaApuracaoEstimativaDetalhado(txtIndicacaoFormaApuracaoEstimativa.getText().toUpperCase());

        currentObject = vo;
    }

    private void setTipoEscrituracaoToObject(SpedEcf vo) {
        if (rdbOriginal.isSelected()) {
            vo.setTipoArquivo((short) 0);
        } else if (rdbRetificadora.isSelected()) {
            vo.setTipoArquivo((short) 1);
        }
    }

    private void setFormaApuracaoToObject(SpedEcf vo) {
        if (rdbAnual.isSelected()) {
            vo.setTipoApuracao((short) 0);
        } else if (rdbTrimestral.isSelected()) {
            vo.setTipoApuracao((short) 1);
        }

    }

    private void setDatasAnuaisTrimestraisToObject(SpedEcf vo) {
        if (rdbTrimestral.isSelected()) {
            vo.setDataInicial1(txtDataInicial1.getCurrentDate());
            vo.setDataFinal1(txtDataFinal1.getCurrentDate());
            vo.setDataInicial2(txtDataInicial2.getCurrentDate());
            vo.setDataFinal2(txtDataFinal2.getCurrentDate());
            vo.setDataInicial3(txtDataInicial3.getCurrentDate());
            vo.setDataFinal3(txtDataFinal3.getCurrentDate());
            vo.setDataInicial4(txtDataInicial4.getCurrentDate());
            vo.setDataFinal4(txtDataFinal4.getCurrentDate());

            vo.setDataInicial(vo.getDataInicial1());
            vo.setDataFinal(vo.getDataFinal4());
        } else {
            vo.setDataInicial(txtDataInicial.getCurrentDate());
            vo.setDataFinal(txtDataFinal.getCurrentDate());
        }

    }

    private List<SecfAssinanteArq> getAssinanteArqSpedEcfToObject(SpedEcf vo) {
        for (Object o : tblAssinantesSpedEcf.getObjects()) {
            ((SecfAssinanteArq) o).setSpedEcf(vo);
        }
        return tblAssinantesSpedEcf.getObjects();
    }

    private void setExtincaoRTTToObject(SpedEcf vo) {
        if (rdbOptanteExtincaoRTTSim.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 1);
        } else if (rdbOptanteExtincaoRTTNao.isSelected()) {
            vo.setOptanteExtincaoRTT((short) 0);
        }
    }

    private void setDiferencaContabilidadeToObject(SpedEcf vo) {
        if (rdbDiferencaContabilidadeSim.isSelected()) {
            vo.setDiferencaContabilidade((short) 1);
        } else if (rdbDiferencaContabilidadeNao.isSelected()) {
            vo.setDiferencaContabilidade((short) 0);
        }
    }
}
