/*
 * Shows a modal table of vacation records; each row carries a 13th-salary advance flag, a
 * double-vacation flag and a reference period date. showTipoCalculo blocks until the dialog closes
 * and returns the list that was accepted. Ok writes the flags into each record and validates every
 * row: vacation type and start date, start date in the period's month and year, days within
 * entitlement, and the double-vacation flag where required. It closes only when every check
 * passes. The entitlement check may move an acquisition period's end date, so the original dates
 * are kept so that Cancel can restore them. The returned list is empty unless Ok succeeded.
 */
package mentor.gui.frame.rh.ferias;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EmpresaRh;
import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementorservice.helpers.impl.feriascolaborador.HelperFeriasColaborador;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorColumnModel;
import mentor.gui.frame.rh.ferias.model.EscolhaColaboradorTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

public class EscolherColaboradorFeriasFrame extends JDialog {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Used by verificarFeriasEmDobro to work out the final date of the vacation for a record.
     */
    private final HelperFeriasColaborador helperFeriasColaborador = (HelperFeriasColaborador) ConfApplicationContext.getBean(HelperFeriasColaborador.class);

    /**
     * Creates new form EscolherColaboradorFeriasFrame
     */
    public EscolherColaboradorFeriasFrame() {
        initComponents();
    }

    /**
     * Replaces the placeholder model with one whose setValueAt repaints the table, so checkbox and
     * date edits show at once, and then loads the given rows.
     */
    public EscolherColaboradorFeriasFrame(java.awt.Frame parent, boolean modal, List unidades) {
        super(parent, modal);
        initComponents();
        tblFeriasColaborador.setModel(new EscolhaColaboradorTableModel(null){
            @Override
            public void setValueAt(Object aValue, int row, int column) {
                super.setValueAt(aValue, row, column);
                tblFeriasColaborador.repaint();
            }
        });
        tblFeriasColaborador.setColumnModel(new EscolhaColaboradorColumnModel(true));
        tblFeriasColaborador.addRows(unidades, false);
    }
    /**
     * Result read by showTipoCalculo after the dialog closes. It starts empty, is reset to empty
     * by Cancel and is replaced only by a fully validated Ok.
     */
    List feriasColaborador = new ArrayList();
    /**
     * Keyed by object identity, so two records that compare equal still keep separate entries.
     * Each value is the period end date as it was before the first adjustment.
     */
    private final Map<FeriasColaborador, Date> datasFinaisOriginais = new IdentityHashMap<FeriasColaborador, Date>();
    private ContatoButton btnCancelar;
    private ContatoButton btnOk;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane2;
    private ContatoTable tblFeriasColaborador;

    private void initComponents() {

        jScrollPane2 = new JScrollPane();
        tblFeriasColaborador = new ContatoTable();
        btnCancelar = new ContatoButton();
        btnRemover = new ContatoButton();
        btnOk = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane2.setMinimumSize(new Dimension(752, 402));
        jScrollPane2.setPreferredSize(new Dimension(752, 402));

        // Placeholder model; the three-argument constructor swaps it out, while the no-argument
        // constructor keeps it.
        tblFeriasColaborador.setModel(new DefaultTableModel(
                new Object [][] {
                    {},
                    {},
                    {},
                    {}
                },
                new String [] {

                }
        ));
        tblFeriasColaborador.setToolTipText("Titulos ");
        tblFeriasColaborador.setReadWrite();
        jScrollPane2.setViewportView(tblFeriasColaborador);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridwidth of zero is GridBagConstraints.REMAINDER, so the scroll pane fills the whole
        // first row and the buttons go on the row below.
        gridBagConstraints.gridwidth = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 3);
        getContentPane().add(jScrollPane2, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(110, 20));
        btnCancelar.setPreferredSize(new Dimension(110, 20));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        getContentPane().add(btnCancelar, new GridBagConstraints());

        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 20));
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        getContentPane().add(btnRemover, new GridBagConstraints());

        btnOk.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new Dimension(110, 20));
        btnOk.setPreferredSize(new Dimension(110, 20));
        btnOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        getContentPane().add(btnOk, gridBagConstraints);
    }

    private void btnRemoverActionPerformed(ActionEvent evt) {
        removerColaborador();
    }

    private void btnOkActionPerformed(ActionEvent evt) {
        btnOkActionPerformed();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        btnCancelarActionPerformed();
    }

    /**
     * A hidden JFrame serves only as the owner. Because the dialog is modal, setVisible blocks
     * until dispose, and only then is the owner released and the result read.
     */
    public static List showTipoCalculo(List colaboradores) {
        JFrame parent = new JFrame();
        EscolherColaboradorFeriasFrame dialog = new EscolherColaboradorFeriasFrame(parent, true, colaboradores);
        dialog.setBounds(0, 0, 1200, 650);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Colaboradores Para Ferias");
        dialog.setVisible(true);
        parent.dispose();
        return dialog.feriasColaborador;
    }

    /**
     * Puts back every period end date recorded by validarDiasDeFerias before closing, so a
     * cancelled dialog leaves the records' periods as they were.
     */
    private void btnCancelarActionPerformed() {
        feriasColaborador = new ArrayList();
        for (Map.Entry<FeriasColaborador, Date> e : datasFinaisOriginais.entrySet()) {
            e.getKey().getPeriodoAqFeriasColab().setDataFinal(e.getValue());
        }
        this.dispose();
    }

    private void btnOkActionPerformed() {

        // The flags gather problems across all rows; any flag still set at the end keeps the
        // dialog open.
        Boolean faltaDados = false;
        Boolean numeroFaltas = false;
        Boolean validarMes = false;
        Boolean validarDiasFerias = false;
        Date periodo = null;
        List lista = new ArrayList();

        StringBuilder sb = new StringBuilder();

        for (Object ob : tblFeriasColaborador.getObjects()) {

            Object[] obj = (Object[]) ob;
            FeriasColaborador ferias = (FeriasColaborador) obj[0];
            Boolean adiantamento13 = (Boolean) obj[1];
            Boolean feriasDobro = (Boolean) obj[2];
            periodo = (Date) obj[3];

            // The flags are written into the records before validation, so they stay changed even
            // when Ok fails and the dialog remains open.
            ferias.setPgtAdiant13Sal(setarPagamento(adiantamento13));
            ferias.setPgtFeriasDobro(setarFeriasDobro(feriasDobro));

            if (ferias.getTipoFerias() == null) {
                faltaDados = true;
            }

            // The !faltaDados guard avoids calling getTipoFerias on null. Because faltaDados is
            // never reset, once one row lacks data, this defaulting is skipped for every later
            // row.
            if ((!faltaDados) && (ferias.getDataGozoInicial() == null) && ((ferias.getTipoFerias().getNrDiasGozoFerias() > 0) || (ferias.getTipoFerias().getNrDiasAbonoPecuniario() > 0))) {
                faltaDados = true;
            }

            if (!faltaDados) {

                // A type with zero rest days and zero abono days gets the row's period date as its
                // start date, which also lets the month check below pass.
                if (ferias.getTipoFerias().getNrDiasGozoFerias() == 0 && ferias.getTipoFerias().getNrDiasAbonoPecuniario() == 0) {
                    ferias.setDataGozoInicial(periodo);
                } else if (ferias.getDataGozoInicial() == null) {
                    faltaDados = true;
                }
            }

            // Example: 23 absences on a type with a 10-day abono sets the flag, while 22 absences
            // does not.
            if ((ferias.getDiasFaltosos() > 22) && ferias.getTipoFerias() != null && (ferias.getTipoFerias().getNrDiasAbonoPecuniario() == 10)) {
                numeroFaltas = true;
            }

            // A missing start date also fails this check. The error dialog opens once per
            // offending row, so several bad rows mean several dialogs.
            if (ferias.getDataGozoInicial() == null || (!validarDatas(periodo, ferias.getDataGozoInicial()))) {
                DialogsHelper.showError("Existem colaborador(s) com mes e/ou ano da data de saida diferente do periodo informado. ");
                validarMes = true;
            }

            // This call also sets the record's entitlement and may move its period end date,
            // whether or not the check passes.
            if (!validarDiasDeFerias(ferias)) {
                String retorno = " Dias de Ferias supera o Direito do Colaborador: " + ferias.getPeriodoAqFeriasColab().getColaborador().toString() + " \n "
                        + " Faça a manutenção ou efetue a Exclusão do colaborador";
                DialogsHelper.showError(retorno);
                validarDiasFerias = true;
            }

            // A row that needs the double-vacation flag is appended to sb and left out of the
            // result list.
            if (verificarFeriasEmDobro(ferias,obj, sb)) {
                lista.add(ferias);
            }

        }

        if (faltaDados) {
            DialogsHelper.showError("Existem Colaborador(s) sem Data Inicial de Gozo e/ou Tipo de Ferias");
        }

        if (numeroFaltas) {
            DialogsHelper.showError("Existem Colaborador(s) com menos de 10 dias de ferias.");
            validarMes = true;
        }

        if (!sb.isEmpty()){
            DialogsHelper.showBigInfo("Para continuar, é necessário marcar o campo \"Férias em dobro\" para os seguintes colaboradores: \n"+sb.toString());
            validarDiasFerias=true;
        }

        // Only when all four flags are clear is the list published and the dialog closed;
        // otherwise the user can fix or remove rows and press Ok again.
        if (!faltaDados && (!numeroFaltas) && (!validarMes) && (!validarDiasFerias)) {
            feriasColaborador = lista;
            this.dispose();
        }

    }

    /**
     * Returns true, meaning nothing blocks, when the company skips this validation or the start
     * date or the period end is missing. Otherwise, when the vacation ends one year or more after
     * the period end and the row's double flag is unchecked, it appends "registration - name" to
     * sb and returns false.
     */
    private Boolean verificarFeriasEmDobro(FeriasColaborador f, Object[] obj, StringBuilder sb) {
        EmpresaRh opcoesRh = StaticObjects.getEmpresaRh();
        if (ToolMethods.isAffirmative(opcoesRh.getNaoValidarPeriodoAquisitivoFeriasEmDobr()) || !ToolMethods.isNotNull(f.getDataGozoInicial()) || !ToolMethods.isNotNull(f.getPeriodoAqFeriasColab().getDataFinal())) return true;
        Date dataGozoFinal = helperFeriasColaborador.build(f).getDataGozoFinalFerias();
        Boolean feriasEmDobro = (Boolean) obj[2];
        if (ToolDate.differenceYearsBetweenDates(f.getPeriodoAqFeriasColab().getDataFinal(), dataGozoFinal) >= 1 && !feriasEmDobro){
            Colaborador c = f.getPeriodoAqFeriasColab().getColaborador();
            sb.append(c.getNumeroRegistro()).append(" - ").append(c.getPessoa().getNome()).append("\n");
            return false;
        }
        return true;
    }

    private void removerColaborador() {
        tblFeriasColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Maps the flag to 1 or 0; a null flag fails when it is unboxed.
     */
    private Short setarPagamento(Boolean adiantamento) {

        if (adiantamento) {
            return 1;
        } else {
            return 0;
        }
    }

    private Short setarFeriasDobro(Boolean feriasDobro) {

        if (feriasDobro) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Compares only year and month, so any day in the same month passes, and a period in March
     * against a start in April fails.
     */
    private boolean validarDatas(Date periodo, Date dataGozoInicial) {

        if (
                DateUtil.yearFromDate(periodo).equals(DateUtil.yearFromDate(dataGozoInicial)) &&
                        DateUtil.monthFromDate(periodo).equals(DateUtil.monthFromDate(dataGozoInicial))) {
            return true;
        }

        return false;
    }

    /**
     * Gets the entitlement from the absence count and weekly hours through a service and stores it
     * on the record. If a service call fails, the error is logged and false is returned, so the
     * caller reports the days as exceeding the entitlement.
     */
    private boolean validarDiasDeFerias(FeriasColaborador ferias) {

        try {

        	Double itemDiasDireitoFerias = ((Long)ServiceFactory.getItemDiasGozoFeriasService().execute(CoreRequestContext.newInstance()
                	.setAttribute("diasFaltas", ferias.getDiasFaltosos())
                	.setAttribute("jornadaTrabalho", ferias.getPeriodoAqFeriasColab().getColaborador().getJornadaSemanal().doubleValue()), "findDiasGozoFerias")).doubleValue();
        	ferias.setDiasDireitoFerias(itemDiasDireitoFerias);

            // When suspension days are deducted, the end date is first reset to the recorded
            // original. This way a second Ok press starts from the same date instead of extending
            // it again.
            if (StaticObjects.getEmpresaRh().getDeduzirAvosFeriasSuspensao().equals((short) 1)) {
                if (datasFinaisOriginais.containsKey(ferias)) {
                    ferias.getPeriodoAqFeriasColab().setDataFinal(datasFinaisOriginais.get(ferias));
                } else {
                    datasFinaisOriginais.put(ferias, ferias.getPeriodoAqFeriasColab().getDataFinal());
                }
                CoreRequestContext request = new CoreRequestContext();
                request.setAttribute("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador());
                request.setAttribute("dataInicio", ferias.getPeriodoAqFeriasColab().getDataInicial());
                request.setAttribute("dataFinal", ferias.getPeriodoAqFeriasColab().getDataFinal());
                Integer diasAfastamento = (Integer) ServiceFactory.getServiceRecisaoNova().execute(request, "afastamentoMedidaProvisoria");

                if (diasAfastamento > 0) {
                    // Example: 5 days of leave move the period end forward by 6 days.
                    ferias.getPeriodoAqFeriasColab().setDataFinal(ToolDate.nextDays(ferias.getPeriodoAqFeriasColab().getDataFinal(), (diasAfastamento)+1));
                }
                System.out.println("");

            }

            // Example: 0 days already taken, 20 days of rest and 10 days of abono make 30, which
            // passes against an entitlement of 30 and fails against 24. The abono here comes from
            // the acquisition period, not from the vacation type.
            if ((ferias.getDiasJaGozadosFerias() + ferias.getDiasGozoFerias() + ferias.getPeriodoAqFeriasColab().getDiasAbonoPecuniario().doubleValue() > ferias.getDiasDireitoFerias())) {
                return false;
            }

            return true;

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }

        return false;

    }
}
