/*
 * Holds one day of the cash flow as a plain bean that the table models read and edit. The amounts
 * are kept per kind (informed by hand, provisioned, realized) for receipts and payments, next to
 * three balances and the list of that day's titles. Every amount starts at 0.0, so a bean built
 * with the no-argument constructor already shows zeros until it is filled in.
 */
package mentor.gui.frame.financeiro.relatorios.listagemfluxocaixa;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The movements of one day of the cash flow: what is received and paid, informed by hand,
 * provisioned (open titles) and realized, the running balances and the titles of the day.
 */
public class MovimentosTitulos {

    /**
     * The day this row stands for; it is null until it is set.
     */
    private Date data;

    /**
     * Receipts typed in by hand. Both table models edit this value in their column 1.
     */
    private Double recInformado = 0.0;

    private Double recProvisionado = 0.0;

    private Double recRealizado = 0.0;

    /**
     * Payments typed in by hand. FluxoCaixaTableModel edits this in column 4 and
     * FluxoCaixaSimplesTableModel in column 3.
     */
    private Double pagInformado = 0.0;

    private Double pagProvisionado = 0.0;

    private Double pagRealizado = 0.0;

    private Double saldoReal = 0.0;

    /**
     * The full constructor does not receive this value, so it stays 0.0 until setSaldoProv is
     * called.
     */
    private Double saldoProv = 0.0;

    private Double saldoTotal = 0.0;

    /**
     * Starts as an empty, mutable list; setTitulos replaces the reference rather than copying the
     * elements.
     */
    private List titulos = new ArrayList();

    public MovimentosTitulos() {
    }

    /**
     * Each double is boxed into its field. saldoProv and titulos keep their defaults, so a caller
     * that needs them must set them afterwards.
     */
    public MovimentosTitulos(Date data, double recInformado, double recProvisionado, double recRealizado,
            double pagInformado, double pagProvisionado, double pagRealizado, double saldoReal, double saldoTotal) {
        this.data = data;
        this.recInformado = recInformado;
        this.recProvisionado = recProvisionado;
        this.recRealizado = recRealizado;
        this.pagInformado = pagInformado;
        this.pagProvisionado = pagProvisionado;
        this.pagRealizado = pagRealizado;
        this.saldoReal = saldoReal;
        this.saldoTotal = saldoTotal;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Double getRecInformado() {
        return recInformado;
    }

    public void setRecInformado(Double recInformado) {
        this.recInformado = recInformado;
    }

    public Double getRecProvisionado() {
        return recProvisionado;
    }

    public void setRecProvisionado(Double recProvisionado) {
        this.recProvisionado = recProvisionado;
    }

    public Double getRecRealizado() {
        return recRealizado;
    }

    public void setRecRealizado(Double recRealizado) {
        this.recRealizado = recRealizado;
    }

    public Double getPagInformado() {
        return pagInformado;
    }

    public void setPagInformado(Double pagInformado) {
        this.pagInformado = pagInformado;
    }

    public Double getPagProvisionado() {
        return pagProvisionado;
    }

    public void setPagProvisionado(Double pagProvisionado) {
        this.pagProvisionado = pagProvisionado;
    }

    public Double getPagRealizado() {
        return pagRealizado;
    }

    public void setPagRealizado(Double pagRealizado) {
        this.pagRealizado = pagRealizado;
    }

    public Double getSaldoReal() {
        return saldoReal;
    }

    public void setSaldoReal(Double saldoReal) {
        this.saldoReal = saldoReal;
    }

    public Double getSaldoProv() {
        return saldoProv;
    }

    public void setSaldoProv(Double saldoProv) {
        this.saldoProv = saldoProv;
    }

    public Double getSaldoTotal() {
        return saldoTotal;
    }

    public void setSaldoTotal(Double saldoTotal) {
        this.saldoTotal = saldoTotal;
    }

    public List getTitulos() {
        return titulos;
    }

    public void setTitulos(List titulos) {
        this.titulos = titulos;
    }
}
