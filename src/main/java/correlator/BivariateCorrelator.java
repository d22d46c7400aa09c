/*
 * Pairs each value of x with a distinct value of y so that the Pearson correlation of the pairs
 * comes as close as possible to a target rho, by solving a binary assignment model with Gurobi.
 * The constructor opens a Gurobi environment and an empty model through init and keeps the inputs,
 * and run then builds and solves the model in optimize. An optimal solve leaves a 2-by-N array in
 * xy, holding x in its original order and y permuted, and sets rhoAchieved. getX, getY and
 * getAchievedRho only read that state, so they are meaningful only after a successful run.
 */
package correlator;

import gurobi.GRB;
import gurobi.GRBEnv;
import gurobi.GRBException;
import gurobi.GRBLinExpr;
import gurobi.GRBModel;
import gurobi.GRBVar;

/**
 * Coupling discrete distributions.
 * 
 * In order to run the Gurobi solver, add gurobi.jar as a library in the build path.
 * 
 */
public class BivariateCorrelator implements VectorCorrelator {   
    private double[] x;
    private double[] y;
    private int N;
    /**
     * Null until an optimal solve. Row 0 holds x[i] and row 1 holds the y value assigned to it.
     */
    private double xy[][] = null;
    private double rho;
    /**
     * NaN until an optimal solve sets it from the two slack values.
     */
    private double rhoAchieved = Double.NaN;
    //CONSTANTS
    final String version = "v2010.09.11";    
    //GUROBI ATTRIBUTES
    GRBEnv env;
    GRBModel model;
    
    /**
     * Any Gurobi start-up error is rethrown by init and wrapped here in an IllegalStateException,
     * so a constructed correlator always has env and model.
     */
    public BivariateCorrelator(double[] x, double[] y, double rho){
        try{
            // The fields below are assigned only if init succeeds. If it throws, no correlator is
            // built.
            init();

            this.x = x;
            this.y = y;
            this.rho = rho;
            // N is taken from x only. optimize reads y at indices 0..N-1, so y needs at least
            // x.length entries.
            this.N = x.length;
            
        } catch (GRBException e){
            throw new IllegalStateException("COPA/CorrVctr> Error while initializing the vector correlator", e);
        }
    }
    
    private boolean init() throws GRBException{
        boolean flag = true;
        try{
            // The log goes to the out directory under the working directory, as does the LP file
            // written in optimize.
            env = new GRBEnv("./out/corrvctr.log");   
            // The objective is the total deviation from rho, so the solver may report optimal once
            // it is within 0.00005 of its proven bound.
            env.set(GRB.DoubleParam.MIPGapAbs, 0.00005);
            /*NOTE: if the minimum threshold gap is not reached, GUROBI 
             will not prove optimality*/            
            model = new GRBModel(env);
            model.set(GRB.StringAttr.ModelName,"COPA/CorrVctr " + version);
            
            flag = true;     
        } catch(GRBException e) {
            System.out.println("COPA/CorrVctr> Gurobi error code: " + e.getErrorCode() +
                ". " + e.getMessage());
            flag = false;               
            // The message is printed and the exception rethrown for the constructor to wrap, so
            // flag is only ever returned as true.
            throw e;
        }
        return flag;        
    }
    
    /**
     * Returns the field as optimize left it, which stays null unless the solve reached status
     * OPTIMAL.
     */
    @Override
    public double[][] run(){
        optimize();
        return this.xy;
    }
    
    /**
     * Every GRBException is caught and printed here, not propagated, so run cannot tell a failure
     * apart except by a null xy.
     */
    private void optimize(){
        try{
            /** Model z variables
             * Size: NxN
             * defined as a binary
             */
            GRBVar z[][] = new GRBVar[N][N];
            for (int i = 0; i < N; i++){
                for (int j = 0; j < N; j++){
                    // These variables have zero objective cost, so they matter only through the
                    // constraints. z[i][j] = 1 means x[i] is paired with y[j].
                    z[i][j] = model.addVar(0.0, 1.0, 0.0, GRB.BINARY, "z[" + i + "," + j + "]");
                }
            }
            
            /** Model delta (positive and negative) variables
             *  Positive and negative difference between target
             * correlation and actual, respectively. If the 
             * target is reached, the difference will be 0.
             */
            GRBVar delta_p = model.addVar(0.0, 1.0, 1.0, GRB.CONTINUOUS, "delta_p");
            // Both slacks cost 1 in the objective and are bounded to [0, 1], so the solve
            // minimizes delta_p + delta_m and the paired correlation must land within 1 of rho.
            GRBVar delta_m = model.addVar(0.0, 1.0, 1.0, GRB.CONTINUOUS, "delta_m");
            
            //setup the model
            model.update();
                  
            /** Model the target rho constraint
             */
            double x_bar = 0.0, y_bar = 0.0;
            for (int i = 0; i < N; i++) {
                x_bar += x[i];
                y_bar += y[i];
            }
            x_bar /= (double)N;
            y_bar /= (double)N;
            double denom = 0.0;
            double dif_pow2_x = 0.0, dif_pow2_y = 0.0;
            for (int i = 0; i < N; i++){
                dif_pow2_x += Math.pow(x[i] - x_bar, 2);
                dif_pow2_y += Math.pow(y[i] - y_bar, 2);
            }
            // This is sqrt(Sxx * Syy). If every x or every y is equal, it is 0 and the
            // coefficients below are not finite.
            denom = Math.sqrt(dif_pow2_x * dif_pow2_y);
            GRBLinExpr targetRho =  new GRBLinExpr();
            for (int i = 0; i < N; i++){
                for (int j = 0; j < N; j++) {
                    // Reordering y keeps its mean and variance, so for any permutation the sum of
                    // the chosen coefficients is exactly the Pearson r of the pairs. Example: x =
                    // y = {1,2,3} gives means 2 and denom 2. The identity pairing sums to
                    // (1+0+1)/2 = 1, and the reversed pairing to (-1+0-1)/2 = -1.
                    targetRho.addTerm((x[i] - x_bar) * (y[j] - y_bar) / denom, z[i][j]);
                }
            }
            targetRho.addTerm(+1.0,delta_m);
            targetRho.addTerm(-1.0, delta_p);
            // The constraint reads r + delta_m - delta_p = rho, so delta_m absorbs a shortfall
            // below rho and delta_p an excess above it.
            model.addConstr(targetRho, GRB.EQUAL, rho, "ctrTargetRho");
            
            /** Set the objective function
             * defined as a minimization of the auxiliary variables
             */
            model.set(GRB.IntAttr.ModelSense,GRB.MINIMIZE);
            
            /** Model the supply constraints
             */
            for (int i = 0; i < N; i++){
                GRBLinExpr supplyCtr = new GRBLinExpr();
                for (int j = 0; j < N; j++) {
                    supplyCtr.addTerm(1.0, z[i][j]);
                }
                // Each row of z sums to 1, so every x[i] gets exactly one partner.
                model.addConstr(supplyCtr, GRB.EQUAL, 1.0, "ctrSupply_" + i);
            }
            
            /** Model the demand constraints
             */
            for (int j = 0; j < N; j++){
                GRBLinExpr demandCtr = new GRBLinExpr();
                for (int i = 0; i < N; i++) {
                    demandCtr.addTerm(1.0, z[i][j]);
                }
                // Each column also sums to 1, so z is a permutation matrix and no y value is used
                // twice or left out.
                model.addConstr(demandCtr, GRB.EQUAL, 1.0, "ctrDemand_" + j);
            }

            model.update();
            // Writes the full model to out/corrvctr.lp before solving. The file is overwritten on
            // each run.
            model.write("./out/corrvctr.lp");
            model.optimize();

            //Status checking
            int status = model.get(GRB.IntAttr.Status);
            // Any other status only prints a message and leaves xy and rhoAchieved as they were.
            if (status == GRB.Status.OPTIMAL) {
                this.xy = new double[2][N];
                
                int z_star = 0;
                for (int i = 0; i < N; i++){
                    for (int j = 0; j < N; j++) {
                        // Rounding absorbs the solver's integrality tolerance, since a binary can
                        // come back slightly off 0 or 1.
                        z_star = (int)Math.round(z[i][j].get(GRB.DoubleAttr.X));
                        if (z_star == 1){
                            // The supply constraint gives exactly one matching j for each i, so
                            // each slot of xy is written once.
                            this.xy[0][i] = this.x[i];
                            this.xy[1][i] = this.y[j];
                        }
                    }
                }
                double delta_p_star = delta_p.get(GRB.DoubleAttr.X);
                double delta_m_star = delta_m.get(GRB.DoubleAttr.X);
                // This is the constraint solved for r. For example, rho 0.5 with delta_p 0.2 and
                // delta_m 0 gives 0.7.
                rhoAchieved = rho + delta_p_star - delta_m_star;
            } else if (status == GRB.Status.INFEASIBLE) {
                System.out.println("COPA/CorrVctr> Gurobi optimization status: GRB.Status.INFEASIBLE. ");
            } else {
                System.out.println("COPA/CorrVctr> Gurobi optimization status: " + status);
                System.out.println("COPA/CorrVctr> Check Gurobi documentation.");
            }
        } catch (GRBException e) {
                System.out.println("COPA/CorrVctr> Gurobi error code: " + e.getErrorCode() + ". " +
                        e.getMessage());
        }
    }
    
    @Override
    public double getAchievedRho(){
        return this.rhoAchieved;
    }
    
    public double[] getX(){
        // Returns a copy, so callers cannot alter xy. It throws NullPointerException if no optimal
        // result exists yet.
        return this.xy[0].clone();
    }
    
    public double[] getY(){
        return this.xy[1].clone();
    }

    
    /**
     * Prints the input x, not the coupled result.
     */
    private void printX(){
        for (int i = 0; i < this.x.length; i++){
            System.out.println("x[" + i + "]=" + x[i]);
        }    
    }

    private void printY(){
        for (int i = 0; i < this.y.length; i++){
            System.out.println("y[" + i + "]=" + y[i]);
        }    
    }
    
}
